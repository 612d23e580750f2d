/*
 * Lets a host veto selecting or deselecting rows before the sets change.
 */
package cn.callalin.drunkremind.android.lib.compare;

public interface CompareSelectionListener {
    boolean canDeselect();

    boolean canSelect();
}
