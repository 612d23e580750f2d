package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The share server: the content kept for each place key (data/share.json) and the WeChat login
 * code exchange, where a code is good for one exchange.
 */
public final class ShareEndpoints {
    static JSONObject places;
    static final Set<String> usedCodes = new HashSet<>();

    static void register() {
        places = LocalServer.seed("share.json").getJSONObject("places");
        usedCodes.clear();
        LocalServer.on("/api/open/share/detail.htm", r -> {
            JSONObject place = places.getJSONObject(r.require("placeKey"));
            if (place == null) {
                throw new LocalServer.Fail(404, "没有这个分享位置");
            }
            JSONObject data = (JSONObject) place.clone();
            data.put("channel", r.require("channel"));
            return data;
        });
        LocalServer.on("/api/open/share/weixin-auth.htm", r -> {
            String code = r.require("code");
            if (!usedCodes.add(code)) {
                throw new LocalServer.Fail(40163, "code been used");
            }
            String openId = "o" + Integer.toHexString(code.hashCode());
            return new JSONObject().fluentPut("openId", openId).fluentPut("unionId", "u" + openId)
                    .fluentPut("accessToken", Integer.toHexString((code + openId).hashCode()))
                    .fluentPut("nickname", "微信用户" + openId.substring(1, 5)).fluentPut("sex", 1).fluentPut("avatar", "");
        });
    }
}
