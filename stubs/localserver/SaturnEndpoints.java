package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The community's server (cn.callalin.android.saturn): users and their profiles, medals, seeded
 * from data/saturn.json. The signed-in user is the request's userId (sent with an authToken).
 */
public final class SaturnEndpoints {
    static final Map<String, JSONObject> users = new LinkedHashMap<>();
    static JSONArray medals;
    static final Map<String, JSONArray> userMedals = new LinkedHashMap<>();

    static void register() {
        JSONObject seed = LocalServer.seed("saturn.json");
        users.clear();
        for (Object o : seed.getJSONArray("users")) {
            users.put(((JSONObject) o).getString("callalinId"), (JSONObject) o);
        }
        medals = seed.getJSONArray("medals");
        userMedals.clear();
        for (Map.Entry<String, Object> e : seed.getJSONObject("userMedals").entrySet()) {
            userMedals.put(e.getKey(), (JSONArray) e.getValue());
        }
        registerUsers();
        registerMedals();
    }

    /** The signed-in user: a user the server has not seen yet gets a profile. */
    static JSONObject me(LocalServer.Request r) throws LocalServer.Fail {
        if (r.get("authToken") == null || r.get("userId") == null) {
            throw new LocalServer.Fail(401, "请先登录");
        }
        String id = r.get("userId");
        JSONObject user = users.get(id);
        if (user == null) {
            user = new JSONObject().fluentPut("callalinId", id).fluentPut("nickname", "车友" + id).fluentPut("level", 1)
                    .fluentPut("cars", new JSONArray()).fluentPut("extraCars", new JSONArray()).fluentPut("privileges", new JSONArray());
            users.put(id, user);
        }
        return user;
    }

    static JSONObject user(String id) throws LocalServer.Fail {
        JSONObject user = users.get(id);
        if (user == null) {
            throw new LocalServer.Fail(404, "用户不存在");
        }
        return user;
    }

    private static void registerUsers() {
        LocalServer.on("/api/open/user/detail.htm", r -> {
            String id = r.require("profileUserId");
            JSONObject user = id.equals(r.get("userId")) ? me(r) : user(id);
            JSONObject data = (JSONObject) user.clone();
            data.remove("cars");
            data.remove("extraCars");
            data.remove("privileges");
            return data;
        });
        LocalServer.on("/api/open/user/update.htm", r -> {
            JSONObject user = me(r);
            String nickname = r.get("nickname");
            if (nickname != null && nickname.trim().isEmpty()) {
                throw new LocalServer.Fail(400, "昵称不能为空");
            }
            for (String field : new String[]{"nickname", "avatar", "gender", "cityCode", "cityName", "description"}) {
                if (r.get(field) != null) {
                    user.put(field, r.get(field));
                }
            }
            return null;
        });
        LocalServer.on("/api/open/user/car-list.htm", r -> {
            JSONObject user = me(r);
            return new JSONObject().fluentPut("carList", user.get("cars")).fluentPut("extraCars", user.get("extraCars"));
        });
        LocalServer.on("/api/open/privilege/user-list.htm", r -> user(r.require("privilegeUserId")).getJSONArray("privileges"));
        LocalServer.on("/api/open/upload/image.htm", r -> upload(r, false));
        LocalServer.on("/api/open/upload/avatar.htm", r -> upload(r, true));
    }

    private static int uploads;

    /** The picture is taken (its bytes counted) and given an address; an avatar becomes the user's. */
    private static Object upload(LocalServer.Request r, boolean avatar) throws LocalServer.Fail {
        JSONObject user = me(r);
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(r.require("image"));
        } catch (IllegalArgumentException e) {
            throw new LocalServer.Fail(400, "图片数据错误");
        }
        if (bytes.length == 0) {
            throw new LocalServer.Fail(400, "图片数据错误");
        }
        String url = "https://img.saturn.app.example/" + (avatar ? "avatar/" : "image/") + user.getString("callalinId") + "-" + (++uploads) + ".jpg";
        if (avatar) {
            user.put("avatar", url);
        }
        return new JSONObject().fluentPut("url", url).fluentPut("size", bytes.length);
    }

    private static JSONObject medal(long id) {
        for (Object o : medals) {
            if (((JSONObject) o).getLongValue("medalId") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray owned(String userId) {
        return userMedals.computeIfAbsent(userId, k -> new JSONArray());
    }

    private static JSONObject view(JSONObject medal, JSONObject own) {
        JSONObject data = new JSONObject();
        for (String f : new String[]{"medalId", "name", "icon", "description"}) {
            data.put(f, medal.get(f));
        }
        data.put("obtained", own != null);
        data.put("gainTime", own == null ? 0 : own.getLongValue("gainTime"));
        return data;
    }

    private static void registerMedals() {
        LocalServer.on("/api/open/medal/own-list.htm", r -> {
            JSONArray list = new JSONArray();
            for (Object o : owned(r.require("medalUserId"))) {
                list.add(view(medal(((JSONObject) o).getLongValue("medalId")), (JSONObject) o));
            }
            return list;
        });
        LocalServer.on("/api/open/medal/history.htm", r -> {
            List<Object> own = new ArrayList<>(owned(r.require("medalUserId")));
            own.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("gainTime"), ((JSONObject) a).getLongValue("gainTime")));
            JSONArray list = new JSONArray();
            for (Object o : own) {
                list.add(view(medal(((JSONObject) o).getLongValue("medalId")), (JSONObject) o));
            }
            return list;
        });
        LocalServer.on("/api/open/medal/market-list.htm", r -> {
            JSONArray own = owned(r.require("medalUserId"));
            JSONArray list = new JSONArray();
            for (Object o : medals) {
                JSONObject m = (JSONObject) o;
                JSONObject mine = null;
                for (Object x : own) {
                    if (((JSONObject) x).getLongValue("medalId") == m.getLongValue("medalId")) {
                        mine = (JSONObject) x;
                    }
                }
                list.add(view(m, mine));
            }
            return list;
        });
        LocalServer.on("/api/open/medal/update-order.htm", r -> {
            JSONObject user = me(r);
            JSONArray own = owned(user.getString("callalinId"));
            String[] ids = r.require("medalIds").split(",");
            JSONArray ordered = new JSONArray();
            for (String id : ids) {
                for (Object o : own) {
                    if (((JSONObject) o).getString("medalId").equals(id.trim()) && !ordered.contains(o)) {
                        ordered.add(o);
                    }
                }
            }
            if (ordered.size() != own.size() || ids.length != own.size()) {
                throw new LocalServer.Fail(400, "勋章列表不符");
            }
            own.clear();
            own.addAll(ordered);
            return null;
        });
        LocalServer.on("/api/open/medal/sync.htm", r -> {
            JSONObject user = me(r);
            String id = user.getString("callalinId");
            JSONArray own = owned(id);
            JSONArray awarded = new JSONArray();
            for (Object o : medals) {
                JSONObject m = (JSONObject) o;
                boolean has = false;
                for (Object x : own) {
                    has |= ((JSONObject) x).getLongValue("medalId") == m.getLongValue("medalId");
                }
                if (!has && count(id, m.getString("rule")) >= m.getIntValue("need")) {
                    JSONObject gain = new JSONObject().fluentPut("medalId", m.get("medalId")).fluentPut("gainTime", System.currentTimeMillis());
                    own.add(gain);
                    awarded.add(view(m, gain));
                }
            }
            return awarded;
        });
    }

    /** The ids of the medals the user wears, in order: "1,4,3". */
    public static String ownedIds(String userId) {
        synchronized (LocalServer.class) {
            StringBuilder sb = new StringBuilder();
            for (Object o : owned(userId)) {
                sb.append(sb.length() > 0 ? "," : "").append(((JSONObject) o).getLongValue("medalId"));
            }
            return sb.toString();
        }
    }

    /** What a medal's rule counts for the user. */
    static int count(String userId, String rule) {
        JSONObject user = users.get(userId);
        if ("privilegeCount".equals(rule)) {
            return user == null ? 0 : user.getJSONArray("privileges").size();
        }
        return 0;
    }
}
