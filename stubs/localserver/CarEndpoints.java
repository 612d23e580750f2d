package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The car area: the car picker's brands, series and models (select.car.library) and the used-car
 * market of drunkremind, seeded from data/car.json.
 */
public final class CarEndpoints {
    static JSONObject seed;

    static void register() {
        seed = LocalServer.seed("car.json");
        String p = "/api/open/car/";
        LocalServer.on(p + "brand-list.htm", r -> items(filter(seed.getJSONArray("brands"), "hot", true)));
        LocalServer.on(p + "brand-group.htm", r -> {
            int type = r.getInt("type", 1);
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (JSONObject brand : seed.getJSONArray("brands").toJavaList(JSONObject.class)) {
                if (!serials(brand, type == 1 ? 10 : type == 4 ? 30 : 20).isEmpty()) {
                    groups.computeIfAbsent(brand.getString("initial"), k -> new JSONArray()).add(plain(brand));
                }
            }
            JSONArray list = new JSONArray();
            groups.forEach((k, v) -> list.add(new JSONObject().fluentPut("groupName", k).fluentPut("brandList", v)));
            return items(list);
        });
        LocalServer.on(p + "serial-list.htm", r -> {
            JSONObject brand = find(seed.getJSONArray("brands"), Long.parseLong(r.require("brandId")));
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            JSONArray hidden = new JSONArray();
            for (JSONObject s : serials(brand, r.getInt("type", 20)).toJavaList(JSONObject.class)) {
                if (s.getBooleanValue("stopped")) {
                    hidden.add(s);
                } else {
                    groups.computeIfAbsent(s.getString("group"), k -> new JSONArray()).add(s);
                }
            }
            JSONArray show = new JSONArray();
            groups.forEach((k, v) -> show.add(new JSONObject().fluentPut("groupName", k).fluentPut("serialList", v)));
            return new JSONObject().fluentPut("brand", plain(brand)).fluentPut("showList", show)
                    .fluentPut("hideList", hidden.isEmpty() ? hidden : new JSONArray().fluentAdd(new JSONObject().fluentPut("groupName", "停售").fluentPut("serialList", hidden)));
        });
        LocalServer.on(p + "car-list.htm", r -> {
            long serialId = Long.parseLong(r.require("serialId"));
            JSONObject series = null;
            for (Object b : seed.getJSONArray("brands")) {
                series = series != null ? series : find(((JSONObject) b).getJSONArray("serials"), serialId);
            }
            Map<String, JSONArray> show = new LinkedHashMap<>();
            Map<String, JSONArray> hide = new LinkedHashMap<>();
            for (JSONObject car : seed.getJSONArray("cars").toJavaList(JSONObject.class)) {
                if (car.getLongValue("serialId") == serialId) {
                    (car.getBooleanValue("stopped") ? hide : show).computeIfAbsent(car.getString("year") + "款", k -> new JSONArray()).add(car);
                }
            }
            return new JSONObject().fluentPut("series", series).fluentPut("showList", groups(show)).fluentPut("hideList", groups(hide));
        });
    }

    private static JSONArray groups(Map<String, JSONArray> map) {
        JSONArray list = new JSONArray();
        map.forEach((k, v) -> list.add(new JSONObject().fluentPut("groupName", k).fluentPut("carList", v)));
        return list;
    }

    /** The brand's series of a type: 10 all, 20 sold here, 30 parallel imports. */
    private static JSONArray serials(JSONObject brand, int type) {
        JSONArray list = new JSONArray();
        for (JSONObject s : brand.getJSONArray("serials").toJavaList(JSONObject.class)) {
            if (type == 10 || s.getBooleanValue("parallel") == (type == 30)) {
                list.add(s);
            }
        }
        return list;
    }

    static JSONObject find(JSONArray list, long id) throws LocalServer.Fail {
        for (JSONObject o : list.toJavaList(JSONObject.class)) {
            if (o.getLongValue("id") == id) {
                return o;
            }
        }
        throw new LocalServer.Fail(404, "不存在");
    }

    private static JSONObject plain(JSONObject brand) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(brand));
        copy.remove("serials");
        return copy;
    }

    private static JSONArray filter(JSONArray list, String key, boolean value) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list.toJavaList(JSONObject.class)) {
            if (o.getBooleanValue(key) == value) {
                out.add(plain(o));
            }
        }
        return out;
    }

    private static JSONObject items(JSONArray list) {
        return new JSONObject().fluentPut("itemList", list);
    }
}
