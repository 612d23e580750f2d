package iz

import android.os.Bundle

/**
 * Base of every provider ServiceLocator builds: it keeps the arguments it was built with.
 */
abstract class ArgsFactory(val args: Bundle)
