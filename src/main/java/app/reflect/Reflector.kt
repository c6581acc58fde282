package app.reflect

/** Calls a method by name on an object, or a static one on a class named at run time. */
class Reflector private constructor(private val type: Class<*>, private val target: Any?) {
    private var result: Any? = null

    fun call(name: String, args: Array<Any?>): Reflector {
        val method = type.methods.first { it.name == name && it.parameterTypes.size == args.size }
        result = method.invoke(target, *args)
        return this
    }

    fun call(name: String, types: Array<Class<*>>, args: Array<Any?>): Reflector {
        result = type.getMethod(name, *types).invoke(target, *args)
        return this
    }

    fun get(): Any? = result

    companion object {
        fun on(target: Any): Reflector = Reflector(target.javaClass, target)
        fun onClass(name: String): Reflector = Reflector(Class.forName(name), null)
    }
}
