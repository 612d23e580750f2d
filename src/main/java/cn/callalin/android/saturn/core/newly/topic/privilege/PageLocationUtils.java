package cn.callalin.android.saturn.core.newly.topic.privilege;

import cn.callalin.android.core.http.NameValuePair;

/**
 * The "pageLocation" parameter of a request made from a page.
 */
public class PageLocationUtils {

    public static NameValuePair createNamValuePair(PageLocation location, PageData data) {
        PageLocationData locationData = new PageLocationData(location);
        locationData.setData(data);
        return new NameValuePair("pageLocation", locationData.toJson());
    }
}
