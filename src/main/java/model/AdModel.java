package model;

import com.alibaba.fastjson.JSONObject;

/**
 * A network's own data of one ad, kept for reports.
 */
public class AdModel {
    public final JSONObject raw;

    public AdModel(JSONObject raw) {
        this.raw = raw;
    }
}
