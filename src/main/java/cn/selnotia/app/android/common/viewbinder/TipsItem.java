/*
 * Serializable holder for a single tips string given at construction.
 */
package cn.selnotia.app.android.common.viewbinder;

import java.io.Serializable;

public class TipsItem implements Serializable {
    public String tips;

    public TipsItem(String tips) {
        this.tips = tips;
    }
}
