/*
 * Static option tables for the list filters, each a list of FilterItem built from alternating
 * label and value strings. formatItem and formatList turn sent values, as held in FilterParam's
 * lists, back into chip labels. split turns a comma-joined query value back into a list.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The options of each list filter, and their labels for the chips.
 */
public class FilterData {
    /**
     * Each table reads label, value, label, value; the value is what FilterParam sends.
     */
    public static final List<FilterItem> LABEL = list("准新车", "zxc", "急售", "js", "降价", "jj", "商家保障", "sjbz");
    public static final List<FilterItem> LEVEL = list("轿车", "jc", "SUV", "suv", "MPV", "mpv", "跑车", "pc");
    public static final List<FilterItem> GEARBOX = list("手动", "manual", "自动", "auto");
    public static final List<FilterItem> COUNTRY = list("自主", "cn", "德系", "de", "日系", "jp", "美系", "us");
    public static final List<FilterItem> FACTORY_TYPE = list("合资", "jv", "国产", "local", "进口", "import");
    public static final List<FilterItem> COLOR = list("黑色", "black", "白色", "white", "银色", "silver", "红色", "red");
    public static final List<FilterItem> SEAT_NUMBER = list("5座", "5", "7座", "7");
    public static final List<FilterItem> EMISSION_STANDARD = list("国五", "5", "国六", "6");
    /**
     * Not final: it starts as the same list object as LABEL and can be reassigned at runtime, as
     * can orderItems.
     */
    public static List<FilterItem> labelItems = LABEL;
    public static List<FilterItem> orderItems = list("最新发布", "new", "价格最低", "price_asc", "价格最高", "price_desc", "里程最少", "mileage_asc", "车龄最短", "age_asc");

    /**
     * Expects an even count; an odd one throws ArrayIndexOutOfBoundsException reading the last
     * value.
     */
    private static List<FilterItem> list(String... pairs) {
        List<FilterItem> items = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            items.add(new FilterItem(pairs[i], pairs[i + 1]));
        }
        return items;
    }

    /**
     * An unknown value falls back to itself, so it shows raw. Values repeat across tables ("5" is
     * both a seat count and an emission standard), so the matching table must be passed.
     */
    public static String formatItem(List<FilterItem> options, String param) {
        for (FilterItem item : options) {
            if (item.getParam().equals(param)) {
                return item.getName();
            }
        }
        return param;
    }

    /**
     * LEVEL with [jc, suv] gives 轿车/SUV; an empty list gives an empty string.
     */
    public static String formatList(List<FilterItem> options, List<String> params) {
        List<String> names = new ArrayList<>();
        for (String param : params) {
            names.add(formatItem(options, param));
        }
        return String.join("/", names);
    }

    /**
     * Null or empty gives null, FilterParam's "not set". Copying into ArrayList makes the list
     * removable, as the chip delete listeners need. String.split drops trailing empty pieces: "a,"
     * gives [a].
     */
    static List<String> split(String value) {
        return value == null || value.isEmpty() ? null : new ArrayList<>(Arrays.asList(value.split(",")));
    }
}
