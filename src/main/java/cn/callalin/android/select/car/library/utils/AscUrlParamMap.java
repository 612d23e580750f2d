/*
 * Builds a URL by appending parameters from any map; apart from this static helper the class adds
 * nothing to LinkedHashMap.
 */
package cn.callalin.android.select.car.library.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a request, added to its path in insertion order.
 */
public class AscUrlParamMap extends LinkedHashMap<String, String> {
    public static String addUrlParamMap(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // An entry with a null value is dropped completely, key included.
            if (e.getValue() == null) {
                continue;
            }
            // The first parameter gets '?' unless the URL already contains one, and later ones get
            // '&'; e.g. "/a" with x=1 and y=2 gives "/a?x=1&y=2".
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=');
            // Only the value is URL-encoded; the key is appended as given.
            try {
                sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return sb.toString();
    }
}
