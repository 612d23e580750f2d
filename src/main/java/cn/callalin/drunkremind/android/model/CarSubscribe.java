package cn.callalin.drunkremind.android.model;

/**
 * A subscribed filter; query is its query string, including city.
 */
public class CarSubscribe {
    public long id;
    public String query;
}
