package cn.callalin.drunkremind.android.lib.buycar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The list's current filter, the user's subscriptions (each keyed by city code) and the city.
 */
public class CurrentFilterItem {
    public FilterParam filterParam = new FilterParam();
    public final List<Map<String, FilterParam>> subscribeList = new ArrayList<>();
    public String cityCode;
}
