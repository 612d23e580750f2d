/*
 * Immutable row holding one tip text, set when the row is created.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

public class TipItem {
    private final String tip;

    public TipItem(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
