/*
 * Callbacks for when a dialog ad is shown and when it is clicked.
 */
package wrapper;

public interface DialogAdListener {
    void onAdShow();

    void onAdClicked();
}
