package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Coins of the signed-in user (cn.callalin.android.jifen: events and tasks, history, treasure box,
 * daily sign-in, avatar pendants, the coin mall), seeded from data/jifen.json. Error 1001: too few
 * coins.
 */
public final class JifenEndpoints {
    public static final String SIGN_IN = "qdjkbd";
    public static int coins;
    public static final JSONArray history = new JSONArray();
    public static final Set<LocalDate> signed = new HashSet<>();
    public static final Set<String> bought = new HashSet<>();
    public static String worn;
    public static long boxOpenAt;
    static final Map<String, Integer> doneToday = new HashMap<>();
    static final Set<Integer> bonusReceived = new HashSet<>();
    static LocalDate doneDate;
    static JSONObject seed;

    static void register() {
        LocalServer.on("/chome/index", r -> LocalServer.Raw.html(mallPage()));
        seed = LocalServer.seed("jifen.json");
        coins = seed.getIntValue("coins");
        history.clear();
        signed.clear();
        for (Object daysAgo : seed.getJSONArray("signedDaysAgo")) {
            signed.add(LocalDate.now().minusDays((Integer) daysAgo));
        }
        bonusReceived.clear();
        doneToday.clear();
        bought.clear();
        bought.addAll(seed.getJSONArray("bought").toJavaList(String.class));
        worn = null;
        boxOpenAt = 0;
        String p = "/api/open/jifen/";
        LocalServer.on(p + "event.htm", r -> event(user(r).require("eventName")));
        LocalServer.on(p + "score.htm", r -> {
            user(r);
            return new JSONObject().fluentPut("score", coins);
        });
        LocalServer.on(p + "history.htm", r -> {
            int page = user(r).getInt("page", 1);
            JSONArray items = new JSONArray();
            for (int i = history.size() - 1 - (page - 1) * 10; i >= 0 && items.size() < 10; i--) {
                items.add(history.get(i));
            }
            return new JSONObject().fluentPut("page", Math.max(1, (history.size() + 9) / 10)).fluentPut("itemList", items);
        });
        LocalServer.on(p + "task-finished.htm", r -> tasks(user(r), true));
        LocalServer.on(p + "task-unfinished.htm", r -> tasks(user(r), false));
        LocalServer.on(p + "box.htm", r -> {
            user(r);
            return new JSONObject().fluentPut("remainSeconds", boxRemain());
        });
        LocalServer.on(p + "box-open.htm", r -> {
            user(r);
            if (boxRemain() > 0) {
                throw new LocalServer.Fail(400, "宝箱还未到开启时间");
            }
            JSONObject box = seed.getJSONObject("box");
            int score = box.getIntValue("minScore") + new Random().nextInt(box.getIntValue("maxScore") - box.getIntValue("minScore") + 1);
            earn("开宝箱", score);
            boxOpenAt = System.currentTimeMillis() + box.getLongValue("intervalSeconds") * 1000;
            return new JSONObject().fluentPut("score", score).fluentPut("remainSeconds", box.getLongValue("intervalSeconds"));
        });
        String s = p + "sign-in/";
        LocalServer.on(s + "today.htm", r -> {
            user(r);
            return day(LocalDate.now()).fluentPut("serialDays", serial());
        });
        LocalServer.on(s + "days.htm", r -> {
            user(r);
            JSONArray days = new JSONArray();
            for (int i = -3; i <= 3; i++) {
                days.add(day(LocalDate.now().plusDays(i)));
            }
            return days;
        });
        LocalServer.on(s + "rules.htm", r -> seed.getJSONObject("rules"));
        LocalServer.on(s + "bonus.htm", r -> {
            user(r);
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("bonus")) {
                JSONObject bonus = (JSONObject) ((JSONObject) o).clone();
                int days = bonus.getIntValue("serialDays");
                list.add(bonus.fluentPut("status", bonusReceived.contains(days) ? 3 : serial() >= days ? 1 : 2));
            }
            return list;
        });
        LocalServer.on(s + "receive-bonus.htm", r -> {
            int days = user(r).getInt("serialDays", 0);
            for (Object o : seed.getJSONArray("bonus")) {
                JSONObject bonus = (JSONObject) o;
                if (bonus.getIntValue("serialDays") == days) {
                    if (bonusReceived.contains(days) || serial() < days) {
                        throw new LocalServer.Fail(400, "不能领取该奖励");
                    }
                    bonusReceived.add(days);
                    earn("连续签到" + days + "天奖励", bonus.getIntValue("score"));
                    return new JSONObject().fluentPut("serialDays", days).fluentPut("score", bonus.getIntValue("score")).fluentPut("status", 3);
                }
            }
            throw new LocalServer.Fail(404, "没有该奖励");
        });
        LocalServer.on(s + "redo.htm", r -> {
            LocalDate date;
            try {
                date = LocalDate.parse(user(r).require("date"));
            } catch (RuntimeException e) {
                throw new LocalServer.Fail(400, "日期错误");
            }
            if (!signed.contains(LocalDate.now())) {
                throw new LocalServer.Fail(400, "请先完成今日签到");
            }
            if (signed.contains(date) || !date.isBefore(LocalDate.now()) || date.isBefore(LocalDate.now().minusDays(3))) {
                throw new LocalServer.Fail(400, "该日不能补签");
            }
            int cost = 2 * dayScore(date);
            pay("补签" + date, cost);
            signed.add(date);
            return day(date).fluentPut("serialDays", serial());
        });
        String w = p + "widget/";
        LocalServer.on(w + "all.htm", r -> seed.getJSONArray("widgets"));
        LocalServer.on(w + "bought.htm", r -> {
            user(r).require("userId");
            return bought;
        });
        LocalServer.on(w + "user.htm", r -> {
            user(r).require("userId");
            return widget(worn);
        });
        LocalServer.on(w + "set.htm", r -> {
            String id = user(r).require("widgetId");
            if (!bought.contains(id)) {
                throw new LocalServer.Fail(400, "请先兑换该挂件");
            }
            worn = id;
            return null;
        });
        LocalServer.on(w + "buy.htm", r -> {
            JSONObject widget = widget(user(r).require("widgetId"));
            if (widget == null || widget.getString("buyUrl") != null) {
                throw new LocalServer.Fail(400, "该挂件不能兑换");
            }
            if (!bought.add(widget.getString("widgetId"))) {
                throw new LocalServer.Fail(400, "已拥有该挂件");
            }
            try {
                pay("兑换挂件" + widget.getString("name"), widget.getIntValue("price"));
            } catch (LocalServer.Fail fail) {
                bought.remove(widget.getString("widgetId"));
                throw fail;
            }
            return null;
        });
        LocalServer.on(w + "delete.htm", r -> {
            user(r);
            worn = null;
            return null;
        });
        LocalServer.on(p + "mall/items.htm", r -> seed.getJSONArray("mall"));
        LocalServer.on(p + "mall/exchange.htm", r -> {
            String id = user(r).require("itemId");
            for (Object o : seed.getJSONArray("mall")) {
                JSONObject item = (JSONObject) o;
                if (item.getString("id").equals(id)) {
                    pay("兑换" + item.getString("name"), item.getIntValue("price"));
                    return new JSONObject().fluentPut("credits", coins);
                }
            }
            throw new LocalServer.Fail(404, "没有该商品");
        });
    }

    /**
     * The coin mall's home page (path /chome/index), answered as text/html.
     */
    public static String mallPage() {
        try (java.io.InputStream in = JifenEndpoints.class.getResourceAsStream("data/jifen-mall.html")) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocalServer.Request user(LocalServer.Request r) throws LocalServer.Fail {
        if (r.get("authToken") == null) {
            throw new LocalServer.Fail(401, "请先登录");
        }
        return r;
    }

    private static Object event(String name) throws LocalServer.Fail {
        JSONObject task = null;
        for (Object o : seed.getJSONArray("tasks")) {
            if (((JSONObject) o).getString("name").equals(name)) {
                task = (JSONObject) o;
            }
        }
        if (task == null) {
            throw new LocalServer.Fail(404, "未知事件 " + name);
        }
        JSONObject result = new JSONObject().fluentPut("title", task.getString("title")).fluentPut("popup", false).fluentPut("score", 0);
        int done = done(name);
        if (done >= task.getIntValue("limit")) {
            return result;
        }
        int score;
        if (SIGN_IN.equals(name)) {
            score = dayScore(LocalDate.now());
            signed.add(LocalDate.now());
            if (serial() == 1) {
                bonusReceived.clear();
            }
            result.put("popupMsg", "已连续签到" + serial() + "天");
        } else {
            score = task.getIntValue("score");
            result.put("popupMsg", "今日已完成" + (done + 1) + "/" + task.getIntValue("limit") + "次");
        }
        doneToday.put(name, done + 1);
        earn(task.getString("title"), score);
        for (String key : new String[]{"popupType", "popupBtnTitle", "shareUrl", "unRealTimeTask", "unRealTimeScoreString", "multipleResult"}) {
            result.put(key, task.get(key));
        }
        return result.fluentPut("popup", true).fluentPut("score", score);
    }

    private static int done(String name) {
        if (!LocalDate.now().equals(doneDate)) {
            doneDate = LocalDate.now();
            doneToday.clear();
        }
        return SIGN_IN.equals(name) ? (signed.contains(LocalDate.now()) ? 1 : 0) : doneToday.getOrDefault(name, 0);
    }

    private static JSONArray tasks(LocalServer.Request signedIn, boolean finished) {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (Object o : seed.getJSONArray("tasks")) {
            JSONObject task = (JSONObject) o;
            int done = done(task.getString("name"));
            if ((done >= task.getIntValue("limit")) == finished) {
                groups.computeIfAbsent(task.getString("group"), g -> new JSONArray()).add(new JSONObject()
                        .fluentPut("name", task.getString("name")).fluentPut("title", task.getString("title"))
                        .fluentPut("score", task.getString("score")).fluentPut("count", done).fluentPut("limit", task.getIntValue("limit")));
            }
        }
        JSONArray list = new JSONArray();
        groups.forEach((title, tasks) -> list.add(new JSONObject().fluentPut("title", title).fluentPut("list", tasks)));
        return list;
    }

    private static long boxRemain() {
        return Math.max(0, (boxOpenAt - System.currentTimeMillis() + 999) / 1000);
    }

    private static int serialEndingAt(LocalDate date) {
        int days = 0;
        while (signed.contains(date.minusDays(days))) {
            days++;
        }
        return days;
    }

    /**
     * Days signed in a row up to today, or up to yesterday while today is not signed yet.
     */
    static int serial() {
        return serialEndingAt(signed.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1));
    }

    /**
     * What signing in on date earns: it grows with the days signed in a row before it.
     */
    static int dayScore(LocalDate date) {
        JSONArray cycle = seed.getJSONArray("signInCycle");
        return cycle.getIntValue(Math.min(serialEndingAt(date.minusDays(1)), cycle.size() - 1));
    }

    /**
     * Status 1 missed (can be signed late), 2 not yet, 3 signed.
     */
    private static JSONObject day(LocalDate date) {
        int status = signed.contains(date) ? 3 : date.isBefore(LocalDate.now()) ? 1 : 2;
        return new JSONObject().fluentPut("date", date.toString()).fluentPut("status", status)
                .fluentPut("score", dayScore(date)).fluentPut("awardIconUrl", seed.getString("dayIcon"));
    }

    private static JSONObject widget(String id) {
        for (Object section : seed.getJSONArray("widgets")) {
            for (Object o : ((JSONObject) section).getJSONArray("avatarWidgetList")) {
                if (((JSONObject) o).getString("widgetId").equals(id)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private static void earn(String title, int score) {
        coins += score;
        history.add(new JSONObject().fluentPut("title", title).fluentPut("score", score).fluentPut("createTime", System.currentTimeMillis()));
    }

    private static void pay(String title, int score) throws LocalServer.Fail {
        if (coins < score) {
            throw new LocalServer.Fail(1001, "金币不足");
        }
        earn(title, -score);
    }
}
