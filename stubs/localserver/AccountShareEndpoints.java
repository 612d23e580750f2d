package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The account-share area's servers. The share server: the content kept for each place key
 * (data/share.json), each {name} in it filled with the request's parameter of that name (and
 * dropped when the request has none), and the WeChat login code exchange, where a code is good
 * for one exchange.
 * Comment zans (cn.callalin.android.comment.reform.api.CommentApi): counts seeded from
 * data/comment.json; a signed-in user zans a comment once and may take it back.
 */
public final class AccountShareEndpoints {
    static JSONObject places;
    static final Set<String> usedCodes = new HashSet<>();
    public static final Map<Long, Integer> zanCounts = new HashMap<>();
    static final Set<String> zans = new HashSet<>();

    static void register() {
        places = LocalServer.seed("share.json").getJSONObject("places");
        usedCodes.clear();
        LocalServer.on("/api/open/share/detail.htm", r -> {
            JSONObject place = places.getJSONObject(r.require("placeKey"));
            if (place == null) {
                throw new LocalServer.Fail(404, "没有这个分享位置");
            }
            JSONObject data = (JSONObject) place.clone();
            for (String field : place.keySet()) {
                String value = place.getString(field);
                for (Map.Entry<String, String> param : r.params.entrySet()) {
                    value = value.replace("{" + param.getKey() + "}", param.getValue());
                }
                data.put(field, value.replaceAll("\\{\\w+}", ""));
            }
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
        zanCounts.clear();
        zans.clear();
        for (Object item : LocalServer.seed("comment.json").getJSONArray("comments")) {
            JSONObject comment = (JSONObject) item;
            zanCounts.put(comment.getLong("id"), comment.getIntValue("zanCount"));
        }
        LocalServer.on("/api/open/comment/zan.htm", r -> {
            long id = comment(r);
            if (!zans.add(r.get("userId") + ":" + id)) {
                throw new LocalServer.Fail(400, "已经赞过了");
            }
            zanCounts.put(id, zanCounts.get(id) + 1);
            return new JSONObject().fluentPut("zanCount", zanCounts.get(id));
        });
        LocalServer.on("/api/open/comment/cancel-zan.htm", r -> {
            long id = comment(r);
            if (!zans.remove(r.get("userId") + ":" + id)) {
                throw new LocalServer.Fail(400, "还没有赞过");
            }
            zanCounts.put(id, zanCounts.get(id) - 1);
            return new JSONObject().fluentPut("zanCount", zanCounts.get(id));
        });
    }

    private static long comment(LocalServer.Request r) throws LocalServer.Fail {
        if (r.get("userId") == null) {
            throw new LocalServer.Fail(401, "请先登录");
        }
        long id = Long.parseLong(r.require("id"));
        if (!zanCounts.containsKey(id)) {
            throw new LocalServer.Fail(404, "评论不存在");
        }
        return id;
    }
}
