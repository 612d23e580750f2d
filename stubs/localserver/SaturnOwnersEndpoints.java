package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The local server's answers for the community's owners part: tag roles (leader, managers) and the
 * applications for them. Users and tags are SaturnEndpoints' own.
 */
public final class SaturnOwnersEndpoints {
    static final List<JSONObject> applications = new ArrayList<>();

    static JSONObject seed;

    static void register() {
        seed = LocalServer.seed("saturn_owners.json");
        applications.clear();
        registerRoles();
        registerFeeds();
        registerRankings();
        registerCertifications();
        registerAskRewards();
        synced.clear();
        LocalServer.on("/api/open/pc/upload-images.htm", r -> {
            String userId = SaturnEndpoints.me(r).getString("callalinId");
            String token = r.require("token");
            if (!seed.getJSONArray("pcTokens").contains(token)) {
                throw new LocalServer.Fail(60103, "二维码已失效，请在电脑上刷新后重新扫码");
            }
            JSONArray images = com.alibaba.fastjson.JSON.parseArray(r.require("images"));
            for (Object o : images) {
                String url = ((JSONObject) o).getString("url");
                if (url == null || !url.startsWith("https://img.saturn.app.example/image/" + userId + "-")) {
                    throw new LocalServer.Fail(400, "图片不存在");
                }
            }
            synced.computeIfAbsent(token, k -> new JSONArray()).addAll(images);
            return null;
        });
    }

    static final java.util.Map<String, JSONArray> synced = new java.util.HashMap<>();

    /** For tests: the pictures sent to the computer of the token. */
    public static JSONArray synced(String token) {
        synchronized (LocalServer.class) {
            return synced.containsKey(token) ? (JSONArray) synced.get(token).clone() : new JSONArray();
        }
    }

    /** The topics (views for the viewer) that carry any of the tags, newest first. */
    static List<JSONObject> topicsOf(JSONArray tagIds, String viewer) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : SaturnEndpoints.tagTopics(0, null, viewer)) {
            boolean match = false;
            for (Object id : tagIds) {
                match |= SaturnEndpoints.hasTag(SaturnEndpoints.topics.get(t.getLongValue("topicId")), ((Number) id).longValue());
            }
            if (match) {
                list.add(t);
            }
        }
        return list;
    }

    private static void registerFeeds() {
        LocalServer.on("/api/open/tag/guess-like.htm", r -> {
            String viewer = SaturnEndpoints.viewer(r);
            JSONArray list = new JSONArray();
            for (JSONObject t : SaturnEndpoints.tags.values()) {
                int type = t.getIntValue("tagType");
                if ((type == 1 || type == 9) && (viewer == null || !SaturnEndpoints.set(SaturnEndpoints.subscriptions, viewer).contains(t.getLong("tagId")))) {
                    JSONObject v = SaturnEndpoints.tagView(t, viewer);
                    list.add(new JSONObject().fluentPut("tagId", t.get("tagId")).fluentPut("tagName", t.get("labelName")).fluentPut("logo", t.get("logo"))
                            .fluentPut("description", t.get("description")).fluentPut("memberCount", v.get("memberCount"))
                            .fluentPut("actionUrl", "http://saturn.nav.app.example/tag/detail?tagId=" + t.get("tagId")));
                }
            }
            return list;
        });
        LocalServer.on("/api/open/jx/essence.htm", r -> {
            List<JSONObject> list = SaturnEndpoints.tagTopics(0, "hot", SaturnEndpoints.viewer(r));
            return SaturnEndpoints.page(list, r.get("cursor"), SaturnEndpoints.PAGE);
        });
        LocalServer.on("/api/open/jx/more.htm", r -> {
            JSONObject board = seed.getJSONObject("boards").getJSONObject(r.require("boardId"));
            if (board == null) {
                throw new LocalServer.Fail(404, "板块不存在");
            }
            return SaturnEndpoints.page(topicsOf(board.getJSONArray("tagIds"), SaturnEndpoints.viewer(r)), r.get("cursor"), SaturnEndpoints.PAGE);
        });
    }

    /** For tests: copies of the role applications the server holds. */
    public static List<JSONObject> applications() {
        synchronized (LocalServer.class) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : applications) {
                list.add((JSONObject) o.clone());
            }
            return list;
        }
    }

    static boolean holds(JSONObject tag, String userId, int role) {
        return role == 1 ? userId.equals(tag.getString("leaderId")) : tag.getJSONArray("managerIds") != null && tag.getJSONArray("managerIds").contains(userId);
    }

    static JSONObject pending(String userId, int role) {
        for (JSONObject a : applications) {
            if (a.getString("userId").equals(userId) && a.getIntValue("role") == role) {
                return a;
            }
        }
        return null;
    }

    private static void registerRoles() {
        LocalServer.on("/api/open/role/user-list.htm", r -> {
            JSONObject tag = SaturnEndpoints.tag(Long.parseLong(r.require("tagId")));
            String viewer = SaturnEndpoints.viewer(r);
            JSONArray list = new JSONArray();
            if (r.getInt("role", 1) == 1) {
                if (tag.getString("leaderId") != null) {
                    list.add(SaturnEndpoints.simpleUser(tag.getString("leaderId"), viewer));
                }
            } else {
                for (Object id : tag.getJSONArray("managerIds") == null ? new JSONArray() : tag.getJSONArray("managerIds")) {
                    list.add(SaturnEndpoints.simpleUser((String) id, viewer));
                }
            }
            return list;
        });
        LocalServer.on("/api/open/role/can-apply.htm", r -> {
            JSONObject user = SaturnEndpoints.me(r);
            int role = r.getInt("role", 1);
            String reason = pending(user.getString("callalinId"), role) != null ? "你的申请正在审核中，请耐心等待"
                    : role == 1 && user.getIntValue("level") < 3 ? "等级达到3级才能申请会长" : null;
            return new JSONObject().fluentPut("canApply", reason == null).fluentPut("reason", reason);
        });
        LocalServer.on("/api/open/role/apply.htm", r -> {
            String userId = SaturnEndpoints.me(r).getString("callalinId");
            int role = r.getInt("role", 1);
            JSONObject tag = SaturnEndpoints.tag(Long.parseLong(r.require("tagId")));
            String content = r.require("content").trim();
            if (content.length() < 30 || content.length() > 140) {
                throw new LocalServer.Fail(400, "申请理由需30到140个字");
            }
            if (holds(tag, userId, role)) {
                throw new LocalServer.Fail(400, "你已担任该职务");
            }
            if (pending(userId, role) != null) {
                throw new LocalServer.Fail(400, "你已提交过申请，请等待审核");
            }
            applications.add(new JSONObject().fluentPut("userId", userId).fluentPut("role", role).fluentPut("tagId", tag.get("tagId"))
                    .fluentPut("content", content).fluentPut("createTime", System.currentTimeMillis()));
            return null;
        });
        LocalServer.on("/api/open/role/duty.htm", r -> LocalServer.Raw.html("<html><body><h3>" + (r.getInt("role", 1) == 1 ? "会长" : "副会长") + "职责</h3></body></html>"));
    }

    static final long DAY = 24L * 3600 * 1000;

    /** Monday 0:00 of the week `week` weeks before this one (0: this week), in the server's zone. */
    static long weekStart(int weeksBefore) {
        java.time.LocalDate monday = java.time.Instant.ofEpochMilli(System.currentTimeMillis()).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                .with(java.time.DayOfWeek.MONDAY).minusWeeks(weeksBefore);
        return monday.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static void registerRankings() {
        LocalServer.on("/api/open/config/rank-params.htm", r -> seed.getJSONObject("rankParams"));
        LocalServer.on("/api/open/ranking/tabs.htm", r -> {
            JSONArray tabs = seed.getJSONObject("rankingTabs").getJSONArray(r.require("kind"));
            if (tabs == null) {
                throw new LocalServer.Fail(404, "榜单不存在");
            }
            return tabs;
        });
        LocalServer.on("/api/open/ranking/topic-list.htm", r -> {
            int type = r.getInt("type", 1);
            String unit = r.get("unit");
            long from = "day".equals(unit) ? System.currentTimeMillis() - DAY : "week".equals(unit) ? System.currentTimeMillis() - 7 * DAY
                    : "month".equals(unit) ? System.currentTimeMillis() - 30 * DAY : 0;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : SaturnEndpoints.tagTopics(0, null, SaturnEndpoints.viewer(r))) {
                if (t.getLongValue("createTime") >= from) {
                    list.add(t);
                }
            }
            String key = type == 2 ? "zanCount" : "commentCount";
            list.sort((a, b) -> b.getIntValue(key) - a.getIntValue(key));
            return SaturnEndpoints.page(list, r.get("cursor"), SaturnEndpoints.PAGE);
        });
        LocalServer.on("/api/open/ranking/user-list.htm", r -> {
            int type = r.getInt("type", 6);
            int week = r.getInt("week", 1);
            long from = weekStart(week - 1), to = weekStart(week - 2);
            java.util.Map<String, Integer> score = new java.util.LinkedHashMap<>();
            for (JSONObject o : (type == 7 ? SaturnEndpoints.comments : SaturnEndpoints.topics).values()) {
                if (o.getLongValue("createTime") >= from && o.getLongValue("createTime") < to) {
                    score.merge(o.getString("authorId"), 1, Integer::sum);
                }
            }
            List<java.util.Map.Entry<String, Integer>> ranked = new ArrayList<>(score.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            String viewer = SaturnEndpoints.viewer(r);
            String what = type == 7 ? "回复" : "发帖";
            JSONArray all = new JSONArray();
            JSONObject my = null;
            for (java.util.Map.Entry<String, Integer> e : ranked) {
                JSONObject row = new JSONObject().fluentPut("user", SaturnEndpoints.simpleUser(e.getKey(), viewer)).fluentPut("rank", all.size() + 1)
                        .fluentPut("label", what + "<font color='#FF8106'>" + e.getValue() + "</font>次");
                all.add(row);
                my = e.getKey().equals(viewer) ? row : my;
            }
            if (my == null && viewer != null) {
                my = new JSONObject().fluentPut("user", SaturnEndpoints.simpleUser(viewer, viewer)).fluentPut("rank", 0).fluentPut("label", what + "<font color='#FF8106'>0</font>次");
            }
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM.dd");
            JSONObject page = SaturnEndpoints.page(all, r.get("cursor"), 20);
            return page.fluentPut("list", page.remove("itemList")).fluentPut("my", my)
                    .fluentPut("tip", new JSONObject().fluentPut("content", "按" + what + "次数排名，统计时间 " + day.format(new java.util.Date(from)) + "-" + day.format(new java.util.Date(to - 1))));
        });
    }

    static JSONArray certifications(String userId) {
        JSONObject all = seed.getJSONObject("certifications");
        if (all.getJSONArray(userId) == null) {
            all.put(userId, new JSONArray());
        }
        return all.getJSONArray(userId);
    }

    /** For tests: copies of the user's car certifications. */
    public static JSONArray certificationsOf(String userId) {
        synchronized (LocalServer.class) {
            return (JSONArray) certifications(userId).clone();
        }
    }

    static java.time.LocalDate day(String value, String name) throws LocalServer.Fail {
        try {
            return java.time.LocalDate.parse(value);
        } catch (RuntimeException e) {
            throw new LocalServer.Fail(400, name + "格式不正确");
        }
    }

    private static void registerCertifications() {
        LocalServer.on("/api/open/certification/list.htm", r -> certifications(SaturnEndpoints.me(r).getString("callalinId")));
        LocalServer.on("/api/open/certification/submit.htm", r -> {
            JSONObject user = SaturnEndpoints.me(r);
            String carNo = r.require("carNo").trim().toUpperCase();
            if (!carNo.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                throw new LocalServer.Fail(400, "车牌号格式不正确");
            }
            java.time.LocalDate register = day(r.require("registerDate"), "注册日期"), license = day(r.require("licenseDate"), "发证日期");
            java.time.LocalDate today = java.time.Instant.ofEpochMilli(System.currentTimeMillis()).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            if (register.isAfter(today) || license.isAfter(today)) {
                throw new LocalServer.Fail(400, "日期不能晚于今天");
            }
            if (license.isBefore(register)) {
                throw new LocalServer.Fail(400, "发证日期不能早于注册日期");
            }
            JSONArray mine = certifications(user.getString("callalinId"));
            for (Object o : mine) {
                if (carNo.equals(((JSONObject) o).getString("carNo"))) {
                    throw new LocalServer.Fail(400, "该车辆已提交认证");
                }
            }
            boolean held = false;
            for (java.util.Map.Entry<String, Object> e : seed.getJSONObject("certifications").entrySet()) {
                for (Object o : (JSONArray) e.getValue()) {
                    held |= !e.getKey().equals(user.getString("callalinId")) && carNo.equals(((JSONObject) o).getString("carNo")) && ((JSONObject) o).getIntValue("status") == 2;
                }
            }
            if (held && r.get("reason") == null) {
                throw new LocalServer.Fail(60201, "该车辆已被其他车友认证，如有疑问可申诉");
            }
            JSONArray cars = user.getJSONArray("cars");
            JSONObject cert = new JSONObject().fluentPut("carNo", carNo).fluentPut("registerDate", register.toString()).fluentPut("licenseDate", license.toString())
                    .fluentPut("carName", cars == null || cars.isEmpty() ? "我的车" : cars.getJSONObject(0).getString("carName")).fluentPut("status", 1)
                    .fluentPut("appealReason", held ? r.get("reason") : null);
            mine.add(cert);
            return cert;
        });
    }

    /** The ask's reward (score) from its extra data. */
    static int score(JSONObject topic) {
        String extra = topic.getString("extraData");
        return extra == null || extra.isEmpty() ? 0 : com.alibaba.fastjson.JSON.parseObject(extra).getIntValue("score");
    }

    private static void registerAskRewards() {
        LocalServer.on("/api/open/ask/reward.htm", r -> {
            String userId = SaturnEndpoints.me(r).getString("callalinId");
            JSONObject rule = seed.getJSONObject("askReward");
            Integer own = rule.getJSONObject("userCoins").getInteger(userId);
            int coin = own == null ? rule.getIntValue("coin") : own;
            for (JSONObject t : SaturnEndpoints.topics.values()) {
                coin -= t.getIntValue("topicType") == 105 && userId.equals(t.getString("authorId")) ? score(t) : 0;
            }
            JSONArray scores = new JSONArray();
            for (Object s : rule.getJSONArray("scores")) {
                if (((Number) s).intValue() <= coin) {
                    scores.add(s);
                }
            }
            return new JSONObject().fluentPut("coin", Math.max(coin, 0)).fluentPut("scoreList", scores).fluentPut("systemRewardScore", rule.get("systemRewardScore"));
        });
        LocalServer.on("/api/open/ask/reward-pool.htm", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : SaturnEndpoints.tagTopics(0, "solved", null)) {
                JSONObject best = SaturnEndpoints.comments.get(SaturnEndpoints.bestComment(SaturnEndpoints.topics.get(t.getLongValue("topicId"))));
                if (best != null) {
                    JSONObject user = SaturnEndpoints.users.get(best.getString("authorId"));
                    list.add(new JSONObject().fluentPut("userName", user == null ? best.getString("authorId") : user.getString("nickname")).fluentPut("content", t.getString("title"))
                            .fluentPut("income", score(SaturnEndpoints.topics.get(t.getLongValue("topicId"))) + "金币").fluentPut("topicId", t.get("topicId")));
                }
            }
            return new JSONObject().fluentPut("itemList", list);
        });
    }
}
