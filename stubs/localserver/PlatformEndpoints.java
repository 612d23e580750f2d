package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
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
            JSONObject device = device(r);
            // a new set each change, so one read elsewhere is never changed under it
            @SuppressWarnings("unchecked") Set<String> tags = new LinkedHashSet<>((Set<String>) device.get("tags"));
            device.put("tags", tags);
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
            int[] seen = grid(image);
            if (seen == null) {
                throw new LocalServer.Fail(400, "图片格式不正确");
            }
            if (r.get("bucket") != null) {
                buckets.put(r.get("bucket") + "/" + r.require("key"), image);
            }
            for (Object licence : seed.getJSONArray("licences")) {
                try (InputStream in = LocalServer.class.getResourceAsStream("data/" + ((JSONObject) licence).getString("image"))) {
                    int[] known = grid(in.readAllBytes());
                    int diff = 0;
                    for (int i = 0; i < seen.length; i++) {
                        diff += Math.abs(seen[i] - known[i]);
                    }
                    // The seeded licence, photographed: under 16 grey levels apart a cell on average.
                    if (diff < seen.length * 16) {
                        return new JSONObject().fluentPut("carno", ((JSONObject) licence).getString("carno"));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new LocalServer.Fail(404, "未能识别行驶证");
        });
    }

    /** The picture's grey levels averaged over a 16 x 8 grid laid on it, so a licence reads the same at any size and quality; null if it is no picture. */
    private static int[] grid(byte[] bytes) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        int[] sums = new int[128];
        int[] counts = new int[128];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int cell = y * 8 / image.getHeight() * 16 + x * 16 / image.getWidth();
                sums[cell] += ((rgb >> 16 & 0xff) * 30 + (rgb >> 8 & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                counts[cell]++;
            }
        }
        for (int i = 0; i < sums.length; i++) {
            sums[i] /= Math.max(1, counts[i]);
        }
        return sums;
    }

    private static JSONObject device(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject device = devices.get(r.get("pushId"));
        if (device == null) {
            throw new LocalServer.Fail(404, "设备未注册推送");
        }
        return device;
    }
}
