/*
 * Callback for a UI config change tied to one ad request.
 */
package hq;

import app.marker.Marker;

public interface UiChangeListener {
    void onUiConfigChanged(long requestId, Marker uiConfig);
}
