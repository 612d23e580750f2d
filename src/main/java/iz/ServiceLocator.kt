package iz

import android.os.Bundle

/**
 * Hands the shared answer/exercise screens the app's own providers: the app registers a factory
 * per provider type at start, and each lookup builds one from the caller's arguments.
 */
object ServiceLocator {

    private val factories = HashMap<Class<*>, (Bundle) -> Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, factory: (Bundle) -> T) {
        factories[type] = factory
    }

    @JvmStatic
    @JvmOverloads
    operator fun <T> get(type: Class<T>, args: Bundle? = null): T {
        val factory = factories[type] ?: throw IllegalStateException("No provider registered for " + type.name)
        return type.cast(factory(args ?: Bundle()))
    }

    @JvmStatic
    @JvmOverloads
    fun <T> getProvider(type: Class<T>, args: Bundle? = null): T = get(type, args)

    @JvmStatic
    fun <T> resolve(type: Class<T>): T = get(type)
}
