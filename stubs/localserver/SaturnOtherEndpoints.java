package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static localserver.SaturnEndpoints.comments;
import static localserver.SaturnEndpoints.me;
import static localserver.SaturnEndpoints.tags;
import static localserver.SaturnEndpoints.topic;
import static localserver.SaturnEndpoints.topics;
import static localserver.SaturnEndpoints.viewer;

/**
 * The local server's answers for the community's new topic, topic detail and moderator part: a
 * topic with its replies, and what the managers of its tags (a tag's leaderId and managerIds) do
 * to it. Uses the community's state (SaturnEndpoints).
 */
public final class SaturnOtherEndpoints {

    static JSONObject seed;

    static void register() {
        seed = LocalServer.seed("saturn_other.json");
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
                    .fluentPut("deletable", t.getString("authorId").equals(viewer));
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
