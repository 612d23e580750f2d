/*
 * "2019-05-20" splits into "2019", "05" and "20" and gives "2019年5月". parseInt drops the leading
 * zero, and null gives "".
 */
package cn.callalin.drunkremind.android.utils;

public class DateFormatter {
    /**
     * "2019-05" or "2019-05-20" as "2019年5月"; other text as it is.
     */
    public static String format(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{1,2}.*")) {
            return date == null ? "" : date;
        }
        String[] parts = date.split("-");
        return parts[0] + "年" + Integer.parseInt(parts[1]) + "月";
    }
}
