/*
 * Holds a native grid ad's item list, a second item list kept for library code, and the grid's
 * style resource, which defaults to advert__grid_default_style.
 */
package cn.callalin.android.sdk.advert.ad.grid;

import androidx.annotation.RestrictTo;

import cn.callalin.android.advert_sdk.R;
import cn.callalin.android.sdk.advert.ad.common.AdViewProvider;

import java.util.List;

/**
 * 原生宫格广告的数据类
 */
public class GridAdConfig implements AdViewProvider {

    private List<GridAdItem> items;
    private List<GridAdItem> libraryItems; // 仅供库内部使用，不允许外部使用。
    private int styleRes = R.style.advert__grid_default_style;

    /**
     * Lint flags calls to this from outside the library.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<GridAdItem> getLibraryItems() {
        return libraryItems;
    }

    public List<GridAdItem> getItems() {
        return items;
    }

    public int getStyleRes() {
        return styleRes;
    }
}
