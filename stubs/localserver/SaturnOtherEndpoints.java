package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static localserver.SaturnEndpoints.comments;
import static localserver.SaturnEndpoints.me;
import static localserver.SaturnEndpoints.tags;
import static localserver.SaturnEndpoints.topics;
import static localserver.SaturnEndpoints.viewer;

/**
 * The local server's answers for the community's new topic, topic detail and moderator part: a
 * topic with its replies, and what the managers of its tags (a tag's leaderId and managerIds) do
 * to it; a PK topic's car vote and the rewards a topic brought. Uses the community's state
 * (SaturnEndpoints).
 */
public final class SaturnOtherEndpoints {

    static JSONObject seed;
    /** PK topics of the seed, seen only on their own pages; each PK topic's votes, user id to car. */
    static final Map<Long, JSONObject> pkTopics = new LinkedHashMap<>();
    static final Map<Long, Map<String, Long>> votes = new LinkedHashMap<>();

    static void register() {
        seed = LocalServer.seed("saturn_other.json");
        pkTopics.clear();
        votes.clear();
        for (Object o : seed.getJSONArray("topics")) {
            pkTopics.put(((JSONObject) o).getLong("topicId"), (JSONObject) o);
        }
        for (Map.Entry<String, Object> e : seed.getJSONObject("carVotes").entrySet()) {
            for (Map.Entry<String, Object> v : ((JSONObject) e.getValue()).getJSONObject("votes").entrySet()) {
                votes.computeIfAbsent(Long.valueOf(e.getKey()), k -> new LinkedHashMap<>()).put(v.getKey(), ((Number) v.getValue()).longValue());
            }
        }
        LocalServer.on("/api/open/topic/car-vote.htm", r -> carVote(topic(r.require("topicId")), viewer(r)));
        LocalServer.on("/api/open/topic/car-vote/submit.htm", r -> {
            JSONObject t = topic(r.require("topicId"));
            String userId = me(r).getString("callalinId");
            JSONObject vote = carVote(t, userId);
            long option = Long.parseLong(r.require("carVoteOptionId"));
            if (vote.getBooleanValue("voteExpired")) {
                throw new LocalServer.Fail(400, "投票已结束");
            }
            if (vote.get("userCarVoteResult") != null) {
                throw new LocalServer.Fail(400, "你已经投过票了");
            }
            if (!vote.getJSONArray("carVoteOptionList").stream().anyMatch(o -> ((JSONObject) o).getLongValue("id") == option)) {
                throw new LocalServer.Fail(404, "没有这款车");
            }
            votes.computeIfAbsent(t.getLong("topicId"), k -> new LinkedHashMap<>()).put(userId, option);
            return carVote(t, userId);
        });
        LocalServer.on("/api/open/topic/reward-list.htm", r -> {
            JSONObject t = topic(r.require("topicId"));
            JSONArray list = new JSONArray();
            JSONObject extra = t.getString("extraData") == null || t.getIntValue("topicType") != 105 ? null : JSON.parseObject(t.getString("extraData"));
            JSONObject best = extra == null ? null : comments.get(extra.getLong("bestCommentId"));
            if (best != null) {
                JSONObject winner = SaturnEndpoints.simpleUser(best.getString("authorId"), null);
                list.add(new JSONObject().fluentPut("rewardDescription", "<b>" + winner.getString("name") + "</b> 的回答被采纳，获得悬赏")
                        .fluentPut("rewardType", 0).fluentPut("amount", extra.getIntValue("score")).fluentPut("allowance", extra.getIntValue("systemRewardScore"))
                        .fluentPut("actionLink", "http://user.nav.app.example/user/detail?userId=" + winner.getString("userId")));
            }
            JSONArray seeded = seed.getJSONObject("rewards").getJSONArray(t.getString("topicId"));
            list.addAll(seeded == null ? new JSONArray() : seeded);
            return list;
        });
        LocalServer.on("/api/open/manage/topic/recommend-list.htm", r -> {
            JSONObject t = managed(r, topic(r.require("topicId")));
            JSONArray list = seed.getJSONObject("recommends").getJSONArray(t.getString("topicId"));
            return list == null ? new JSONArray() : list;
        });
        LocalServer.on("/api/open/manage/topic/recommend-delete.htm", r -> {
            JSONObject t = managed(r, topic(r.require("topicId")));
            JSONArray list = seed.getJSONObject("recommends").getJSONArray(t.getString("topicId"));
            long id = Long.parseLong(r.require("recommendId"));
            if (list == null || !list.removeIf(o -> ((JSONObject) o).getLongValue("recommendId") == id)) {
                throw new LocalServer.Fail(404, "推荐已取消");
            }
            return null;
        });
        LocalServer.on("/api/open/topic/detail.htm", r -> {
            JSONObject t = topic(r.require("topicId"));
            String viewer = viewer(r);
            return SaturnEndpoints.topicView(t, viewer).fluentPut("topicOperation", manages(viewer, t) ? 1 : 0)
                    .fluentPut("deletable", t.getString("authorId").equals(viewer))
                    .fluentPut("zanable", viewer == null || !SaturnTagsEndpoints.zans.getOrDefault(viewer, new java.util.HashSet<>()).contains(t.getLongValue("topicId")));
        });
        LocalServer.on("/api/open/comment/list.htm", r -> {
            JSONObject t = topic(r.require("topicId"));
            String viewer = viewer(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : comments.values()) {
                if (c.getLongValue("topicId") == t.getLongValue("topicId")) {
                    list.add(SaturnEndpoints.commentView(c, viewer).fluentPut("commentOperation", manages(viewer, t) ? 1 : 0));
                }
            }
            list.sort((a, b) -> Long.compare(a.getLongValue("createTime"), b.getLongValue("createTime")));
            return SaturnEndpoints.page(list, r.get("cursor"), SaturnEndpoints.PAGE);
        });
        LocalServer.on("/api/open/manage/topic/action-list.htm", r -> {
            JSONObject t = managed(r, topic(r.require("topicId")));
            boolean essence = t.getBooleanValue("essence");
            return new JSONArray().fluentAdd(item(essence ? "取消精华" : "加精华", essence ? "/api/open/manage/topic/unessence.htm" : "/api/open/manage/topic/essence.htm", true));
        });
        LocalServer.on("/api/open/manage/comment/action-list.htm", r -> {
            JSONObject c = comments.get(Long.parseLong(r.require("commentId")));
            if (c == null) {
                throw new LocalServer.Fail(40400, "回复已被删除");
            }
            managed(r, topic(c.getString("topicId")));
            return new JSONArray().fluentAdd(item("删除回复", "/api/open/manage/comment/delete.htm", true));
        });
        LocalServer.on("/api/open/manage/topic/essence.htm", r -> essence(r, true));
        LocalServer.on("/api/open/manage/topic/unessence.htm", r -> essence(r, false));
        LocalServer.on("/api/open/manage/topic/delete.htm", r -> {
            JSONObject t = managed(r, topic(r.require("id")));
            topics.remove(t.getLong("topicId"));
            comments.values().removeIf(c -> c.getLongValue("topicId") == t.getLongValue("topicId"));
            t.put("deleteReason", r.require("reason"));
            return null;
        });
        LocalServer.on("/api/open/manage/topic/tag-list.htm", r -> {
            JSONObject t = managed(r, topic(r.require("topicId")));
            return SaturnEndpoints.topicView(t, viewer(r)).getJSONArray("tagList");
        });
        LocalServer.on("/api/open/manage/topic/add-topic-tag.htm", r -> {
            JSONObject t = managed(r, topic(r.require("topicId")));
            long tagId = SaturnEndpoints.tag(Long.parseLong(r.require("tagId"))).getLongValue("tagId");
            if (!SaturnEndpoints.hasTag(t, tagId)) {
                t.getJSONArray("tagIds").add(tagId);
            }
            return null;
        });
        LocalServer.on("/api/open/manage/topic/del-topic-tag.htm", r -> {
            JSONObject t = managed(r, topic(r.require("topicId")));
            long tagId = Long.parseLong(r.require("tagId"));
            t.getJSONArray("tagIds").removeIf(id -> ((Number) id).longValue() == tagId);
            return null;
        });
        LocalServer.on("/api/open/manage/user/forbid.htm", r -> {
            JSONObject t = managed(r, topic(r.require("topicId")));
            int days = Integer.parseInt(r.require("days"));
            JSONObject author = SaturnEndpoints.user(t.getString("authorId"));
            author.put("forbidUntil", days < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + days * 86400000L);
            author.put("forbidReason", r.require("reason"));
            return null;
        });
    }

    static JSONObject topic(String id) throws LocalServer.Fail {
        JSONObject pk = pkTopics.get(Long.parseLong(id));
        return pk != null ? pk : SaturnEndpoints.topic(id);
    }

    /** A PK topic's vote as the user sees it: its cars from the topic's form, their votes, the user's vote; it closes 30 days after the topic unless the seed says otherwise. */
    static JSONObject carVote(JSONObject t, String userId) throws LocalServer.Fail {
        if (t.getIntValue("topicType") != 103) {
            throw new LocalServer.Fail(400, "不是PK帖");
        }
        Map<String, Long> all = votes.getOrDefault(t.getLong("topicId"), new LinkedHashMap<>());
        JSONArray options = new JSONArray();
        JSONObject form = t.getString("extraData") == null ? null : JSON.parseObject(t.getString("extraData"));
        for (Object o : form == null || form.getJSONArray("carList") == null ? new JSONArray() : form.getJSONArray("carList")) {
            JSONObject car = (JSONObject) o;
            long id = car.getLongValue("carId");
            JSONArray price = seed.getJSONObject("carPrices").getJSONArray(String.valueOf(id));
            options.add(new JSONObject().fluentPut("id", id).fluentPut("carId", id).fluentPut("carName", car.get("carName")).fluentPut("carLogo", car.get("carLogo"))
                    .fluentPut("minPrice", price == null ? 0 : price.get(0)).fluentPut("maxPrice", price == null ? 0 : price.get(1))
                    .fluentPut("voteCount", all.values().stream().filter(v -> v == id).count()));
        }
        JSONObject setting = seed.getJSONObject("carVotes").getJSONObject(t.getString("topicId"));
        long end = setting != null && setting.containsKey("endTime") ? setting.getLongValue("endTime") : t.getLongValue("createTime") + 30L * 86400000L;
        Long mine = userId == null ? null : all.get(userId);
        return new JSONObject().fluentPut("carVoteOptionList", options).fluentPut("voteExpired", System.currentTimeMillis() > end)
                .fluentPut("userCarVoteResult", mine == null ? null : new JSONObject().fluentPut("carVoteOptionId", mine));
    }

    /** Where the topic is recommended now. */
    public static JSONArray recommends(long topicId) {
        synchronized (LocalServer.class) {
            JSONArray list = seed.getJSONObject("recommends").getJSONArray(String.valueOf(topicId));
            return list == null ? new JSONArray() : (JSONArray) list.clone();
        }
    }

    /** Whether the user leads or manages one of the topic's tags. */
    static boolean manages(String userId, JSONObject topic) {
        for (Object id : userId == null ? new JSONArray() : topic.getJSONArray("tagIds")) {
            JSONObject tag = tags.get(((Number) id).longValue());
            if (tag != null && (userId.equals(tag.getString("leaderId")) || tag.getJSONArray("managerIds") != null && tag.getJSONArray("managerIds").contains(userId))) {
                return true;
            }
        }
        return false;
    }

    static JSONObject managed(LocalServer.Request r, JSONObject topic) throws LocalServer.Fail {
        if (!manages(me(r).getString("callalinId"), topic)) {
            throw new LocalServer.Fail(403, "没有管理权限");
        }
        return topic;
    }

    static Object essence(LocalServer.Request r, boolean essence) throws LocalServer.Fail {
        managed(r, topic(r.require("topicId"))).put("essence", essence);
        return null;
    }

    static JSONObject item(String label, String action, boolean confirm) {
        return new JSONObject().fluentPut("label", label).fluentPut("action", action).fluentPut("confirm", confirm);
    }
}
