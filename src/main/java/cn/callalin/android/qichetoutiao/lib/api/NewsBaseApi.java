/*
 * Base for the news server's API classes: it fixes the host, supplies the signed-in user's
 * authToken as an extra parameter (none when signed out), and builds call paths and POST bodies
 * from alternating name/value arguments. path() puts only non-null values into a URL-encoded query
 * string, while params() keeps every pair, null values included, as a KeyValuePair.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.http.KeyValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The news server: paths /api/open/news/&lt;call&gt;.htm; a signed-in user's calls carry the token.
 */
public abstract class NewsBaseApi extends BaseApi {
    static final String PATH = "/api/open/news/";

    @Override
    protected String getApiHost() {
        return "https://toutiao.news.example";
    }

    @Override
    protected Map<String, String> getExtraParams() {
        AuthUser user = AccountManager.getInstance().getCurrentUser();
        return user == null ? null : Collections.singletonMap("authToken", user.getAuthToken());
    }

    /** PATH + call + "?" + the name/value pairs given, null values left out. */
    protected static String path(String call, Object... nameValues) {
        StringBuilder sb = new StringBuilder(PATH).append(call).append(".htm");
        // A trailing name with no value is ignored; e.g. path("topics", "categoryId", 5) gives
        // /api/open/news/topics.htm?categoryId=5.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                // The first kept pair opens the query with '?' and later ones join with '&'; only
                // values are encoded, names are written as given.
                sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(nameValues[i]).append('=').append(encode(String.valueOf(nameValues[i + 1])));
            }
        }
        return sb.toString();
    }

    protected static List<KeyValuePair> params(Object... nameValues) {
        List<KeyValuePair> list = new ArrayList<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            list.add(new KeyValuePair(String.valueOf(nameValues[i]), nameValues[i + 1] == null ? null : String.valueOf(nameValues[i + 1])));
        }
        return list;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
