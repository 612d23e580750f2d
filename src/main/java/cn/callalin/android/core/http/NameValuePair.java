package cn.callalin.android.core.http;

/**
 * A request parameter read by name; it can be posted wherever a KeyValuePair is.
 */
public class NameValuePair extends KeyValuePair {

    public NameValuePair(String name, String value) {
        super(name, value);
    }

    public String getName() {
        return getKey();
    }
}
