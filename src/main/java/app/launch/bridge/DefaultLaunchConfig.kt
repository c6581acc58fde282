package app.launch.bridge

import android.content.Context
import com.jni.strings.NativeStringDecoder

/**
 * 启动配置的默认实现，使用固定的主题键。
 */
class DefaultLaunchConfig(
    context: Context,
    deviceToken: String = "",
) : ChargeStore(context, NativeStringDecoder.decodeString(byteArrayOf(), 133), deviceToken)
