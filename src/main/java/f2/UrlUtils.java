package f2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;

public class UrlUtils {

    /**
     * Appends params to url as its query (after "?" or "&"). With encode, values are URL-encoded in
     * charset (UTF-8 when empty); names in skip and null values are left out.
     */
    public static void appendParams(StringBuilder url, String charset, Map<String, String> params, boolean encode, Collection<String> skip) {
        if (params == null) {
            return;
        }
        String cs = charset == null || charset.isEmpty() ? "UTF-8" : charset;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null || (skip != null && skip.contains(entry.getKey()))) {
                continue;
            }
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=');
            try {
                url.append(encode ? URLEncoder.encode(entry.getValue(), cs) : entry.getValue());
            } catch (UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
