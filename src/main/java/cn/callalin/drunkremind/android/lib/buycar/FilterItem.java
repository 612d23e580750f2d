/*
 * An immutable filter option whose identity is its sent value alone.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import java.io.Serializable;

/**
 * One option of a filter: its label and the value sent; unlimited marks the "不限" option.
 */
public class FilterItem implements Serializable {
    private final String name;
    private final String param;
    private final boolean unlimited;

    public FilterItem(String name, String param, boolean unlimited) {
        this.name = name;
        this.param = param;
        this.unlimited = unlimited;
    }

    public FilterItem(String name, String param) {
        this(name, param, false);
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use param only, ignoring name and the unlimited flag, so options
        // from different tables with the same value are equal. param must be non-null.
        return o instanceof FilterItem && param.equals(((FilterItem) o).param);
    }

    @Override
    public int hashCode() {
        return param.hashCode();
    }
}
