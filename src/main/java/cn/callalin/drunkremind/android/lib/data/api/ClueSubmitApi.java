/*
 * Turns a lead model into form fields and posts it, returning the server's data flag.
 */
package cn.callalin.drunkremind.android.lib.data.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.callalin.drunkremind.android.model.ClueAddModel;

/**
 * Sends a lead (who asks about which car) to the seller.
 */
public class ClueSubmitApi extends UsedCarApi {
    public Boolean submit(ClueAddModel model) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        // The model is converted to a JSON object so that each non-null property becomes one
        // string form field; null properties are left out.
        for (Map.Entry<String, Object> e : ((JSONObject) JSON.toJSON(model)).entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), e.getValue().toString());
            }
        }
        return httpPost(PATH + "clue-submit.htm", form(params)).getJsonObject().getBoolean("data");
    }
}
