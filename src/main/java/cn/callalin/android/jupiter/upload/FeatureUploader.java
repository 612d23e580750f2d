/*
 * A singleton BaseApi client that posts one namespace's features as form fields to the
 * feature-upload path. upload builds a JSON object that maps each feature key to its value set.
 * uploadAll takes every feature, and uploadPending takes only those whose uploaded flag is false.
 * It then adds the namespace, the device push id, the trigger as authToken, and the all flag. It
 * marks nothing as uploaded itself, and errors from httpPost come out as the declared exceptions.
 */
package cn.callalin.android.jupiter.upload;

import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.jupiter.JupiterProperties;
import cn.callalin.android.push.PushPreferences;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a namespace's features (all, or those not uploaded yet) for this device's push id; the
 * trigger is the signed-in user's token.
 */
public class FeatureUploader extends BaseApi {
    private static final FeatureUploader INSTANCE = new FeatureUploader();

    public static FeatureUploader getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getApiHost() {
        // The host used for every request this client sends.
        return "https://jupiter.app.example";
    }

    public void uploadAll(JupiterProperties features, String trigger) throws ApiException, HttpException, InternalException {
        upload(features, trigger, true);
    }

    public void uploadPending(JupiterProperties features, String trigger) throws ApiException, HttpException, InternalException {
        upload(features, trigger, false);
    }

    private void upload(JupiterProperties features, String trigger, boolean all) throws ApiException, HttpException, InternalException {
        JSONObject values = new JSONObject();
        // Iterates a snapshot copy, so set calls made during the upload do not disturb the loop.
        for (JupiterProperties.JupiterProperty property : features.getPropertiesValuesCopy()) {
            // In pending mode a feature left unchanged since markUploaded is skipped; e.g. with a
            // already uploaded and b not, only b is sent.
            if (all || !property.uploaded) {
                values.put(property.key, property.valuesCopy());
            }
        }
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("namespace", features.namespace));
        params.add(new KeyValuePair("pushId", PushPreferences.getPushId()));
        params.add(new KeyValuePair("authToken", trigger));
        // Sent as the text "true" or "false".
        params.add(new KeyValuePair("all", String.valueOf(all)));
        // features is the JSON text of each key mapped to an array of values, e.g.
        // {"b":["1","2"]}. With nothing pending it is "{}", and the post still happens.
        params.add(new KeyValuePair("features", values.toJSONString()));
        httpPost("/api/open/platform/feature-upload.htm", params);
    }
}
