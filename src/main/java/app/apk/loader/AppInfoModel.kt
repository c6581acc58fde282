/*
 * Holds an app identity as a tag, an ApplicationInfo or a label. Each factory sets only one of
 * these and leaves the others empty. Equality and hashing use all three fields, which makes it
 * usable as a key.
 */
package app.apk.loader

import android.content.pm.ApplicationInfo
import app.crypt.strings.codec.runtime.StringDecoder
import com.jni.strings.NativeStringDecoder
import kotlin.jvm.JvmStatic
import kotlin.jvm.Transient

/**
 * The private constructor forces creation through the factories, so unset fields keep their
 * defaults of null or "".
 */
class AppInfoModel private constructor() {
    @Transient
    var applicationInfo: ApplicationInfo? = null
    @Transient
    var tag: String = ""
    @Transient
    var label: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact classes also rejects null, since null?.javaClass is null.
        if (other?.javaClass != AppInfoModel::class.java) {
            return false
        }

        val otherModel = other as AppInfoModel
        if (this.tag != otherModel.tag) {
            return false
        }
        if (this.applicationInfo != otherModel.applicationInfo) {
            return false
        }
        if (this.label != otherModel.label) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // Worked example: ofLabel("x") gives 31*(31*0 + 0) + 120 = 120, because the empty tag
        // hashes to 0 and the null applicationInfo adds 0.
        result = 31 * result + (applicationInfo?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        // When applicationInfo is null, the package name is appended as the text "null".
        return StringBuilder().append(StringDecoder.decode(byteArrayOf(), 221)).append(tag)
                .append(NativeStringDecoder.decode(byteArrayOf(), 203)).append(applicationInfo?.packageName)
                .append(StringDecoder.decode(byteArrayOf(), 67)).append(label)
                .append(StringDecoder.decode(byteArrayOf(), 102)).toString()
    }

    companion object {
        @JvmStatic
        fun ofLabel(label: String): AppInfoModel {
            val applicationInfo = AppInfoModel()
            applicationInfo.label = label
            return applicationInfo
        }

        @JvmStatic
        fun ofApplicationInfo(applicationInfo: ApplicationInfo): AppInfoModel {
            val applicationInfo2 = AppInfoModel()
            applicationInfo2.applicationInfo = applicationInfo
            return applicationInfo2
        }

        @JvmStatic
        fun ofTag(tag: String): AppInfoModel {
            val applicationInfo = AppInfoModel()
            applicationInfo.tag = tag
            return applicationInfo
        }
    }
}
