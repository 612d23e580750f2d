package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The car area: the car picker's brands, series and models (select.car.library) and the used-car
 * market of drunkremind, seeded from data/car.json.
 */
public final class CarEndpoints {
    static JSONObject seed;
    /** The codes sent to each phone, and the leads received. */
    public static final Map<String, String> codes = new java.util.HashMap<>();
    public static JSONArray clues;
    /** Every user's subscriptions: {id, authToken, query}. */
    public static JSONArray subscribes;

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
        codes.clear();
        clues = new JSONArray();
        subscribes = new JSONArray();
        LocalServer.on(p + "hot-brands.htm", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject b : filter(seed.getJSONArray("brands"), "hot", true).toJavaList(JSONObject.class)) {
                list.add(new JSONObject().fluentPut("brand", b.getIntValue("id")).fluentPut("brandName", b.getString("name")));
            }
            return list;
        });
        LocalServer.on(p + "used-car-list.htm", r -> {
            List<JSONObject> cars = new ArrayList<>();
            for (JSONObject c : seed.getJSONArray("usedCars").toJavaList(JSONObject.class)) {
                if (matches(c, r) && (r.get("stage") == null || c.getDoubleValue("price") >= 100000)) {
                    cars.add(c);
                }
            }
            String order = r.get("order");
            if (order != null) {
                String key = order.startsWith("price") ? "price" : order.startsWith("mileage") ? "mileage" : "boardTime";
                Comparator<JSONObject> by = "boardTime".equals(key) ? Comparator.comparing((JSONObject c) -> c.getString(key)) : Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue(key));
                cars.sort("price_desc".equals(order) || "age_asc".equals(order) || "new".equals(order) ? by.reversed() : by);
            }
            int from = r.getInt("cursor", 0);
            int size = 2;
            JSONObject page = new JSONObject().fluentPut("total", cars.size()).fluentPut("hasMore", from + size < cars.size())
                    .fluentPut("cursor", String.valueOf(from + size)).fluentPut("itemList", cars.subList(Math.min(from, cars.size()), Math.min(from + size, cars.size())));
            if (from == 0) {
                page.put("rank", rank(r));
            }
            return page;
        });
        LocalServer.on(p + "city-ranking.htm", r -> {
            JSONObject car = car(r.require("carId"));
            List<JSONObject> same = new ArrayList<>();
            for (JSONObject c : seed.getJSONArray("usedCars").toJavaList(JSONObject.class)) {
                if (c.getIntValue("brand") == car.getIntValue("brand") && c.getIntValue("city") == car.getIntValue("city")) {
                    same.add(c);
                }
            }
            same.sort(Comparator.comparing(c -> c.getDouble("price")));
            int from = r.getInt("cursor", 0);
            return new JSONObject().fluentPut("hasMore", from + 10 < same.size()).fluentPut("cursor", String.valueOf(from + 10))
                    .fluentPut("itemList", same.subList(Math.min(from, same.size()), Math.min(from + 10, same.size())));
        });
        LocalServer.on(p + "subscribe-list.htm", r -> {
            user(r);
            JSONArray mine = new JSONArray();
            for (JSONObject s : subscribes.toJavaList(JSONObject.class)) {
                if (s.getString("authToken").equals(r.get("authToken"))) {
                    mine.add(new JSONObject().fluentPut("id", s.getLongValue("id")).fluentPut("query", s.getString("query")));
                }
            }
            return mine;
        });
        LocalServer.on(p + "subscribe-add.htm", r -> {
            user(r);
            String query = r.require("query");
            for (JSONObject s : subscribes.toJavaList(JSONObject.class)) {
                if (s.getString("authToken").equals(r.get("authToken")) && s.getString("query").equals(query)) {
                    throw new LocalServer.Fail(400, "已订阅");
                }
            }
            subscribes.add(new JSONObject().fluentPut("id", subscribes.size() + 1L).fluentPut("authToken", r.get("authToken")).fluentPut("query", query));
            return null;
        });
        LocalServer.on(p + "subscribe-delete.htm", r -> {
            user(r);
            long id = Long.parseLong(r.require("id"));
            if (!subscribes.removeIf(s -> ((JSONObject) s).getLongValue("id") == id && ((JSONObject) s).getString("authToken").equals(r.get("authToken")))) {
                throw new LocalServer.Fail(404, "订阅不存在");
            }
            return null;
        });
        LocalServer.on(p + "car-detail.htm", r -> car(r.require("carId")));
        LocalServer.on(p + "inquiry-config.htm", r -> {
            JSONObject car = car(r.require("carId"));
            return car.getString("phone") != null ? new JSONObject().fluentPut("inquiryType", 3).fluentPut("phone", car.getString("phone"))
                    : new JSONObject().fluentPut("inquiryType", 1);
        });
        LocalServer.on(p + "recommend.htm", r -> {
            JSONObject car = car(r.require("carId"));
            JSONArray list = new JSONArray();
            for (JSONObject c : seed.getJSONArray("usedCars").toJavaList(JSONObject.class)) {
                if (c.getIntValue("brand") == car.getIntValue("brand") && !c.getString("id").equals(car.getString("id"))) {
                    list.add(c);
                }
            }
            return list;
        });
        LocalServer.on(p + "sms-code.htm", r -> {
            String phone = r.require("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new LocalServer.Fail(400, "手机号格式错误");
            }
            codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
            return true;
        });
        LocalServer.on(p + "sms-verify.htm", r -> r.require("code").equals(codes.get(r.require("phone"))));
        LocalServer.on(p + "clue-submit.htm", r -> {
            car(r.require("productId"));
            if (!r.require("userPhone").matches("1\\d{10}")) {
                throw new LocalServer.Fail(400, "手机号格式错误");
            }
            clues.add(new JSONObject(new LinkedHashMap<>(r.params)));
            return true;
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

    private static void user(LocalServer.Request r) throws LocalServer.Fail {
        if (r.get("authToken") == null) {
            throw new LocalServer.Fail(401, "请先登录");
        }
    }

    /** Does the car match the list's filter: city, brand, series, price (万), age, mileage (万公里), labels. */
    private static boolean matches(JSONObject c, LocalServer.Request r) throws LocalServer.Fail {
        int age = 2026 - Integer.parseInt(c.getString("boardTime").substring(0, 4));
        double wan = c.getDoubleValue("price") / 10000;
        double mileage = c.getDoubleValue("mileage") / 10000;
        return (r.get("city") == null || r.get("city").equals(c.getString("city")))
                && (r.get("brandId") == null || r.get("brandId").equals(c.getString("brand")))
                && (r.get("seriesId") == null || r.get("seriesId").equals(c.getString("series")))
                && wan >= r.getInt("minPrice", 0) && wan <= r.getInt("maxPrice", Integer.MAX_VALUE)
                && age >= r.getInt("minAge", 0) && age <= r.getInt("maxAge", Integer.MAX_VALUE)
                && mileage >= r.getInt("minMileAge", 0) && mileage <= r.getInt("maxMileAge", Integer.MAX_VALUE)
                && (r.get("label") == null || r.get("label").contains("js") && c.getIntValue("decline") > 0 || r.get("label").contains("zxc") && age <= 1)
                && (r.get("dataSource") == null || r.get("dataSource").equals(c.getString("dataSource")));
    }

    /** The best-selling series of the city in the price range: the series with most cars on sale. */
    private static JSONObject rank(LocalServer.Request r) throws LocalServer.Fail {
        Map<String, JSONObject> bySeries = new LinkedHashMap<>();
        String cityName = "";
        for (JSONObject c : seed.getJSONArray("usedCars").toJavaList(JSONObject.class)) {
            double wan = c.getDoubleValue("price") / 10000;
            if ((r.get("city") == null || r.get("city").equals(c.getString("city"))) && wan >= r.getInt("minPrice", 0) && wan <= r.getInt("maxPrice", Integer.MAX_VALUE)) {
                cityName = c.getString("cityName");
                bySeries.computeIfAbsent(c.getString("series"), k -> new JSONObject().fluentPut("brandId", c.getIntValue("brand")).fluentPut("brandName", c.getString("brandName"))
                        .fluentPut("seriesId", c.getIntValue("series")).fluentPut("seriesName", c.getString("seriesName")).fluentPut("saleCount", 0));
                bySeries.get(c.getString("series")).put("saleCount", bySeries.get(c.getString("series")).getIntValue("saleCount") + 1);
            }
        }
        List<JSONObject> items = new ArrayList<>(bySeries.values());
        items.sort(Comparator.comparing(o -> -o.getIntValue("saleCount")));
        return new JSONObject().fluentPut("minPrice", r.getInt("minPrice", 0)).fluentPut("maxPrice", r.getInt("maxPrice", Integer.MAX_VALUE))
                .fluentPut("cityName", cityName).fluentPut("items", items);
    }

    static JSONObject car(String id) throws LocalServer.Fail {
        for (JSONObject c : seed.getJSONArray("usedCars").toJavaList(JSONObject.class)) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        throw new LocalServer.Fail(404, "车源不存在");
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
