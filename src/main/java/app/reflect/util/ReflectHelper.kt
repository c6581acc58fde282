package app.reflect.util

import android.util.Log
import app.guard.strings.codec.impl.StringCipher
import com.u.ba.StringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectHelper {
    private var targetClass : Class<*>? = null

    init {
        StringDecoder.decode(byteArrayOf(), 42)
    }

    fun findField(fieldName: String):Field?{
        var field: Field? = null
        try {
            //先使用getDeclaredField，找不到这个属性再使用getField
            field = targetClass!!.getDeclaredField(fieldName)
            field!!.isAccessible = true
        } catch (e: Exception) {
            try {
                field = targetClass!!.getField(fieldName)
                field!!.isAccessible = true
            } catch (e1: Exception) {
                e1.printStackTrace()
                field = null
            }
        }
        return field
    }

    fun findMethod(methodName: String, parameterTypes: Array<Class<*>>): Method? {
        var method: Method? = null
        try {
            method = targetClass!!.getDeclaredMethod(methodName, *parameterTypes)
            method.isAccessible = true
        } catch (e: Exception) {
            try {
                method = targetClass!!.getMethod(methodName, *parameterTypes)
                method.isAccessible = true
            } catch (e1: Exception) {
                e1.printStackTrace()
                method = null
            }
        }
        return method
    }

    fun <T> invokeStatic(clz: Any?, methodName: String, objects: Array<out Any>): T? {
        var obj: T? = null
        try {
            val method = findMethod(methodName ,objects.toClassArray())
            obj = method?.invoke(null, *objects) as? T
        } catch (e: Exception) {
            Log.e(StringDecoder.decode(byteArrayOf(), 224), StringDecoder.decode(byteArrayOf(), 201) + e.message)
        }
        return obj
    }

    fun Array<out Any>.toClassArray() : Array<Class<*>> = map { it::class.java }.toTypedArray()

    fun <T> getFieldValue( clz: Any?=null , fieldName: String): T? {
        var obj: T? = null
        try {
            val field = findField(fieldName)
            obj = field?.get(clz) as? T
        } catch (e: Exception) {
            Log.e(StringCipher.decode(byteArrayOf(), 99), StringDecoder.decode(byteArrayOf(), 109) + e.message)
        }
        return obj
    }

    fun setTargetClass(targetClass: Class<*>): ReflectHelper = apply {
        ReflectHelper.targetClass = targetClass
    }
}
