package app.reflect.invoke

import app.crypt.strings.StringDecoder
import app.log.core.Log2
import com.jni.strings.NativeStringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

// Reflection helper bound to a single target class.
class AdError2 {
    companion object Factory {
        private val logTag = StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x0c4)

        fun forClass(clazz: Class<*>): AdError2 {
            return AdError2().apply { targetClass = clazz }
        }
    }

    private var targetClass: Class<*>? = null

    // Declared fields first, then public (also inherited) ones.
    private fun findField(name: String): Field? {
        return try {
            targetClass!!.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                targetClass!!.getField(name).apply { isAccessible = true }
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
        }
    }

    // Declared methods first, then public (also inherited) ones.
    private fun findMethod(name: String, argTypes: Array<Class<*>>): Method? {
        return try {
            targetClass!!.getDeclaredMethod(name, *argTypes).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                targetClass!!.getMethod(name, *argTypes).apply { isAccessible = true }
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
        }
    }

    private fun argTypes(args: Array<out Any>): Array<Class<*>> {
        return args.map { it.javaClass }.toTypedArray()
    }

    fun <T> readField(instance: Any? = null, fieldName: String): T? {
        var result: Any? = null
        try {
            val field = findField(fieldName)
            result = field?.get(instance)
        } catch (e: Exception) {
            Log2.errorFormatted(
                StringDecoder.decodeAndDecrypt(byteArrayOf(), 0x056),
                NativeStringDecoder.decodeString(byteArrayOf(), 0x026) + e.message
            )
        }
        return result as T
    }

    fun <T> call(instance: Any? = null, methodName: String, args: Array<out Any>): T? {
        var res: Any? = null
        try {
            val method = findMethod(methodName, argTypes(args))
            res = method?.invoke(instance, *args)
        } catch (e: Exception) {
            Log2.errorFormatted(
                NativeStringDecoder.decodeString(byteArrayOf(), 0x083),
                NativeStringDecoder.decodeString(byteArrayOf(), 0x0f2) + e.message
            )
        }
        return res as T
    }

}
