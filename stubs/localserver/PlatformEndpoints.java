package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Push devices (token, bound user, tags), uploaded Jupiter features and the licence photo parse
 * (cn.callalin.android.push, jupiter, com.callalin.takepicture), seeded from data/platform.json.
 */
public final class PlatformEndpoints {
    /** push id -> {token, provider, userId, tags} */
    public static final Map<String, JSONObject> devices = new HashMap<>();
    /** namespace + "/" + push id -> feature -> values */
    public static final Map<String, JSONObject> features = new HashMap<>();
    /** bucket + "/" + key -> the photo kept there */
    public static final Map<String, byte[]> buckets = new HashMap<>();
    static JSONObject seed;

    static void register() {
        seed = LocalServer.seed("platform.json");
        devices.clear();
        features.clear();
        buckets.clear();
        String p = "/api/open/platform/";
        LocalServer.on(p + "push-register.htm", r -> {
            String token = r.require("pushId");
            for (Map.Entry<String, JSONObject> device : devices.entrySet()) {
                if (token.equals(device.getValue().getString("token"))) {
                    return new JSONObject().fluentPut("pushId", device.getKey());
                }
            }
            String id = "d" + (devices.size() + 1);
            devices.put(id, new JSONObject().fluentPut("token", token).fluentPut("provider", r.require("provider"))
                    .fluentPut("tags", new LinkedHashSet<String>()));
            return new JSONObject().fluentPut("pushId", id);
        });
        LocalServer.on(p + "push-bind.htm", r -> {
            JSONObject device = device(r);
            String userId = r.require("userId");
            if (Boolean.parseBoolean(r.require("bind"))) {
                device.put("userId", userId);
            } else if (userId.equals(device.getString("userId"))) {
                device.remove("userId");
            }
            return null;
        });
        LocalServer.on(p + "push-tags.htm", r -> {
            @SuppressWarnings("unchecked") Set<String> tags = (Set<String>) device(r).get("tags");
            if (r.get("add") != null) {
                tags.addAll(JSON.parseArray(r.get("add"), String.class));
            }
            if (r.get("remove") != null) {
                tags.removeAll(JSON.parseArray(r.get("remove"), String.class));
            }
            return new JSONObject().fluentPut("tags", tags);
        });
        LocalServer.on(p + "feature-upload.htm", r -> {
            device(r);
            JSONObject sent = JSON.parseObject(r.require("features"));
            String key = r.require("namespace") + "/" + r.get("pushId");
            JSONObject kept = Boolean.parseBoolean(r.get("all")) ? new JSONObject() : features.getOrDefault(key, new JSONObject());
            kept.putAll(sent);
            features.put(key, kept);
            return new JSONObject().fluentPut("count", kept.size());
        });
        LocalServer.on(p + "license-parse.htm", r -> {
            byte[] image = Base64.getDecoder().decode(r.require("image"));
            if (!isImage(image)) {
                throw new LocalServer.Fail(400, "图片格式不正确");
            }
            if (r.get("bucket") != null) {
                buckets.put(r.get("bucket") + "/" + r.require("key"), image);
            }
            String sha1 = sha1(image);
            for (Object licence : seed.getJSONArray("licences")) {
                if (sha1.equals(((JSONObject) licence).getString("sha1"))) {
                    return new JSONObject().fluentPut("carno", ((JSONObject) licence).getString("carno"));
                }
            }
            throw new LocalServer.Fail(404, "未能识别行驶证");
        });
    }

    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject device(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject device = devices.get(r.get("pushId"));
        if (device == null) {
            throw new LocalServer.Fail(404, "设备未注册推送");
        }
        return device;
    }
}
