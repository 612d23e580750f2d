package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The local server's answers for the community's tag, list and search part.
 */
public final class SaturnTagsEndpoints {
    static final Map<String, JSONObject> subjects = new LinkedHashMap<>();
    static int askHelpTurn, learnTurn;
    static final Map<String, Set<Long>> zans = new LinkedHashMap<>();

    static void register() {
        JSONObject seed = LocalServer.seed("saturn-tags.json");
        for (Object o : seed.getJSONArray("priceRangeTags")) {
            SaturnEndpoints.tags.put(((JSONObject) o).getLong("tagId"), (JSONObject) o);
        }
        subjects.clear();
        for (Object o : seed.getJSONArray("subjects")) {
            subjects.put(((JSONObject) o).getString("id"), (JSONObject) o);
        }
        LocalServer.on("/api/open/tag/subscribe-list.htm", r -> subscribed(SaturnEndpoints.me(r).getString("callalinId")));
        LocalServer.on("/api/open/tag/sync.htm", r -> {
            String user = SaturnEndpoints.me(r).getString("callalinId");
            Set<Object> set = SaturnEndpoints.set(SaturnEndpoints.subscriptions, user);
            for (String id : csv(r.get("tagIds"))) {
                if (SaturnEndpoints.tags.containsKey(Long.parseLong(id))) {
                    set.add(Long.parseLong(id));
                }
            }
            return subscribed(user);
        });
        LocalServer.on("/api/open/group/newest-topic.htm", r -> {
            List<String> ids = csv(r.get("subscribeTags"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : SaturnEndpoints.tagTopics(0, null, SaturnEndpoints.viewer(r))) {
                boolean match = ids.isEmpty();
                for (Object tag : t.getJSONArray("tagList")) {
                    match |= ids.contains(((JSONObject) tag).getString("tagId"));
                }
                if (match) {
                    list.add(t);
                }
            }
            return SaturnEndpoints.page(list, r.get("cursor"), SaturnEndpoints.PAGE);
        });
        LocalServer.on("/api/open/tag/price-range-tags.htm", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : SaturnEndpoints.tags.values()) {
                if (t.getIntValue("tagType") == 12) {
                    list.add(SaturnEndpoints.tagView(t, SaturnEndpoints.viewer(r)));
                }
            }
            return list;
        });
        for (String sort : new String[]{"solved", "unsolved"}) {
            LocalServer.on("/api/open/ask/" + sort + "-list.htm", r -> SaturnEndpoints.page(
                    SaturnEndpoints.tagTopics(SaturnEndpoints.tag(Long.parseLong(r.require("tagId"))).getLongValue("tagId"), sort, SaturnEndpoints.viewer(r)),
                    r.get("cursor"), SaturnEndpoints.PAGE));
        }
        for (String sort : new String[]{"hot", "newest"}) {
            LocalServer.on("/api/open/channel/" + sort + "-topic.htm", r -> SaturnEndpoints.page(
                    SaturnEndpoints.tagTopics(Long.parseLong(r.get("tagId") == null ? "0" : r.get("tagId")), sort.equals("hot") ? "hot" : null, SaturnEndpoints.viewer(r)),
                    r.get("cursor"), SaturnEndpoints.PAGE));
        }
        askHelpTurn = 0;
        LocalServer.on("/api/open/ask/help-topic.htm", r -> {
            List<JSONObject> asks = new ArrayList<>();
            for (JSONObject t : SaturnEndpoints.topics.values()) {
                if (t.getIntValue("topicType") == 105 && SaturnEndpoints.bestComment(t) == 0) {
                    asks.add(t);
                }
            }
            if (asks.isEmpty()) {
                throw new LocalServer.Fail(404, "暂时没有求助");
            }
            asks.sort((a, b) -> SaturnEndpoints.commentCount(a.getLongValue("topicId")) - SaturnEndpoints.commentCount(b.getLongValue("topicId")));
            return SaturnEndpoints.topicView(asks.get(askHelpTurn++ % asks.size()), SaturnEndpoints.viewer(r));
        });
        learnTurn = 0;
        LocalServer.on("/api/open/topic/learn-knowledge.htm", r -> {
            List<JSONObject> tips = new ArrayList<>();
            for (JSONObject t : SaturnEndpoints.topics.values()) {
                for (Object id : t.getJSONArray("tagIds")) {
                    JSONObject tag = SaturnEndpoints.tags.get(((Number) id).longValue());
                    if (tag != null && tag.getIntValue("tagType") == 8 && !tips.contains(t)) {
                        tips.add(t);
                    }
                }
            }
            JSONArray batch = new JSONArray();
            for (int i = 0; i < Math.min(3, tips.size()); i++) {
                batch.add(SaturnEndpoints.topicView(tips.get((learnTurn * 3 + i) % tips.size()), SaturnEndpoints.viewer(r)));
            }
            learnTurn++;
            return batch;
        });
        zans.clear();
        LocalServer.on("/api/open/topic/zan.htm", r -> {
            String user = SaturnEndpoints.me(r).getString("callalinId");
            JSONObject t = SaturnEndpoints.topic(r.require("topicId"));
            if (!zans.computeIfAbsent(user, k -> new java.util.HashSet<>()).add(t.getLongValue("topicId"))) {
                throw new LocalServer.Fail(409, "已经赞过了");
            }
            t.put("zanCount", t.getIntValue("zanCount") + 1);
            return new JSONObject().fluentPut("topicId", t.get("topicId")).fluentPut("zanCount", t.get("zanCount")).fluentPut("zanable", false);
        });
        LocalServer.on("/api/open/topic/unfavor.htm", r -> {
            long id = SaturnEndpoints.topic(r.require("topicId")).getLongValue("topicId");
            if (!SaturnEndpoints.set(SaturnEndpoints.favorites, SaturnEndpoints.me(r).getString("callalinId")).remove(id)) {
                throw new LocalServer.Fail(404, "未收藏该话题");
            }
            return null;
        });
        LocalServer.on("/api/open/topic/click.htm", r -> {
            JSONObject t = SaturnEndpoints.topic(r.require("topicId"));
            t.put("viewCount", t.getIntValue("viewCount") + 1);
            return null;
        });
        LocalServer.on("/api/open/subject/tab-list.htm", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : subjects.values()) {
                list.add(new JSONObject().fluentPut("id", s.get("id")).fluentPut("label", s.get("label"))
                        .fluentPut("actionUrl", "http://nav.app.example/subject/detail?id=" + s.get("id")));
            }
            return new JSONObject().fluentPut("itemList", list);
        });
        LocalServer.on("/api/open/manage/topic/recommend-subject.htm", r -> {
            SaturnEndpoints.me(r);
            JSONObject subject = subjects.get(r.require("subjectId"));
            if (subject == null) {
                throw new LocalServer.Fail(404, "主题不存在");
            }
            long topicId = SaturnEndpoints.topic(r.require("topicId")).getLongValue("topicId");
            String title = r.get("title");
            if (title != null && title.length() > 40) {
                throw new LocalServer.Fail(400, "标题不能超过40个字");
            }
            JSONArray ids = subject.getJSONArray("topicIds");
            if (ids.contains(topicId) || ids.contains((int) topicId)) {
                throw new LocalServer.Fail(409, "该话题已在主题中");
            }
            ids.add(topicId);
            return null;
        });
    }

    /** For tests: the ids of the tags the user subscribes to on the server, "101,102". */
    public static String subscribedIds(String user) {
        synchronized (LocalServer.class) {
            StringBuilder sb = new StringBuilder();
            for (Object id : SaturnEndpoints.set(SaturnEndpoints.subscriptions, user)) {
                sb.append(sb.length() > 0 ? "," : "").append(id);
            }
            return sb.toString();
        }
    }

    /** For tests: the topics recommended to the subject. */
    public static String subjectTopicIds(String subjectId) {
        synchronized (LocalServer.class) {
            return subjects.get(subjectId).getJSONArray("topicIds").toString();
        }
    }

    /** For tests: the topics the user keeps as favourites, "5001,5002". */
    public static String favoriteIds(String user) {
        synchronized (LocalServer.class) {
            StringBuilder sb = new StringBuilder();
            for (Object id : SaturnEndpoints.set(SaturnEndpoints.favorites, user)) {
                sb.append(sb.length() > 0 ? "," : "").append(id);
            }
            return sb.toString();
        }
    }

    static JSONArray subscribed(String user) {
        JSONArray list = new JSONArray();
        for (Object id : SaturnEndpoints.set(SaturnEndpoints.subscriptions, user)) {
            JSONObject t = SaturnEndpoints.tags.get((Long) id);
            if (t != null) {
                list.add(new JSONObject().fluentPut("tagId", id).fluentPut("tagName", t.get("labelName")).fluentPut("tagType", t.get("tagType")));
            }
        }
        return list;
    }

    static List<String> csv(String value) {
        List<String> list = new ArrayList<>();
        for (String s : value == null ? new String[0] : value.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }
}
