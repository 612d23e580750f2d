/*
 * A serializable record of article, location, channel and media ids that turns itself into
 * fastjson JSON. toJSONString first tries fastjson's bean conversion and falls back to toString,
 * which builds the same four keys by hand.
 */
package cn.callalin.android.saturn.learn.choice.jx.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BindUploadEntity implements Serializable {
    public long articleId;
    public String location;
    public long channelId;
    public long weMediaId;

    public static JSONObject toJSON(BindUploadEntity entity) {
        try {
            // Any failure in conversion or in the cast returns null instead of throwing, and
            // toJSONString relies on that null to switch to its fallback.
            return (JSONObject) JSON.toJSON(entity);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJSONString(BindUploadEntity entity) {
        if (entity == null) {
            // A null entity gives an empty string rather than null.
            return "";
        }
        com.alibaba.fastjson.JSONObject json = toJSON(entity);
        if (json != null) {
            return json.toJSONString();
        }
        return entity.toString();
    }

    @Override
    public String toString() {
        // Built field by field, so this text does not depend on fastjson's bean conversion
        // succeeding.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("articleId", articleId);
        jsonObject.put("location", location);
        jsonObject.put("channelId", channelId);
        jsonObject.put("weMediaId", weMediaId);
        return jsonObject.toJSONString();
    }
}
