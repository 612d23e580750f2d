package cn.callalin.drunkremind.android.utils;

import android.net.Uri;

public class QueryStringUtils {
    /**
     * A parameter of a query string such as "city=110100&minPrice=5", decoded.
     */
    public static String getParameter(String query, String name) {
        return query == null ? null : Uri.parse("q://q?" + query).getQueryParameter(name);
    }
}
