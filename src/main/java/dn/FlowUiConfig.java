package dn;

import app.marker.Marker;

/**
 * The colours a flow ad is drawn in.
 */
public interface FlowUiConfig extends Marker {
    int imageCoverColor();

    int dividerColor();

    int titleColor();

    int descriptionColor();

    int backgroundColor();
}
