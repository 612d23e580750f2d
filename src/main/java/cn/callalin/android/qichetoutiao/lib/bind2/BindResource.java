package cn.callalin.android.qichetoutiao.lib.bind2;

import java.io.Serializable;

/**
 * Where a bound item opens: a web page when bindH5Url is set, else the bound app.
 */
public class BindResource implements Serializable {
    public String bindH5Url;
    public String resourceId;
}
