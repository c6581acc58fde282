package app.reflect

import java.lang.reflect.Method
import java.lang.reflect.Modifier

class ReflectiveInvoker(
    var target: Any?
) {
    var targetClass: Class<*>? = target?.let {
        it::class.java
    }

    /**
     * Placeholder type used in the argument signature for null arguments.
     */
    inner class NullArgument

    /**
     * Find a method by name and signature, falling back to declared methods
     * up the class hierarchy.
     *
     * @param methodName Method name.
     * @param signature Method signature.
     * @return Method.
     * @throws InvocationException If no class in the hierarchy declares the method.
     */
    @Throws(InvocationException::class)
    fun findMethod(
        methodName: String,
        signature: Array<Class<*>>
    ): Method {
        var tempClass = targetClass ?: target!!.javaClass

        try {
            // Try to find by public methods.
            return tempClass.getMethod(methodName, *signature).apply {
                if (!isAccessible) isAccessible = true
                if (Modifier.isPublic(modifiers)) {
                    Modifier.isPublic(declaringClass.modifiers)
                }
            }
        } catch (e: Exception) {
            // Try to find using declared methods.
            while (true) {
                try {
                    return tempClass.getDeclaredMethod(methodName, *signature).apply {
                        if (!isAccessible) isAccessible = true
                        if (Modifier.isPublic(modifiers)) {
                            Modifier.isPublic(declaringClass.modifiers)
                        }
                    }
                } catch (nse: NoSuchMethodException) {
                    tempClass = tempClass.superclass ?: run {
                        throw InvocationException(e.message)
                    }
                }
            }
        }
    }

    /**
     * invoke
     *
     * @param methodName  Target method.
     * @param args        Method args.
     * @return Wrapped invoker with the result of the invocation, or with the target for void methods.
     * @throws InvocationException Invocation errors.
     */
    operator fun invoke(methodName: String, vararg args: Any?): ReflectiveInvoker {
        val signature = arrayOf<Class<*>>()
        val argumentSignature = args.map<Any?, Class<*>> { it?.let {
            it::class.java
        } ?: NullArgument::class.java }.toTypedArray()

        val method = try {
            // Try a method without parameters first when there are no arguments.
            findMethod(methodName, if (args.isEmpty()) signature else argumentSignature)
        } catch (e: Exception) {
            // Fallback to argument types
            try {
                findMethod(methodName, argumentSignature)
            } catch (e1: Exception) {
                throw InvocationException(cause = e1)
            }
        }

        try {
            return if (method.returnType == Void.TYPE) {
                method.invoke(target, *args)
                ReflectiveInvoker(target!!)
            } else {
                ReflectiveInvoker(method.invoke(target, *args))
            }
        } catch (e: Exception) {
            throw InvocationException(cause = e)
        }
    }

    companion object
}
