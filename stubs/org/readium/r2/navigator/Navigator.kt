// Stand-in for Readium r2-navigator (not served): what a reader can be told to do.
package org.readium.r2.navigator

import androidx.lifecycle.LiveData
import org.readium.r2.shared.publication.Locator

interface Navigator {
    val currentLocation: LiveData<Locator?>

    fun go(locator: Locator, animated: Boolean = false, completion: () -> Unit = {}): Boolean

    fun goForward(animated: Boolean = false, completion: () -> Unit = {}): Boolean

    fun goBackward(animated: Boolean = false, completion: () -> Unit = {}): Boolean

    interface Listener {
        fun onNavigatorLocatorChanged(navigator: Navigator?, locator: Locator) {}
    }
}
