package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static localserver.SaturnEndpoints.follows;
import static localserver.SaturnEndpoints.set;
import static localserver.SaturnEndpoints.tags;
import static localserver.SaturnEndpoints.topics;
import static localserver.SaturnEndpoints.users;
import static localserver.SaturnEndpoints.viewer;

/**
 * The local server's answers for the community's search (topics, users and tags). Uses the community's state (SaturnEndpoints).
 */
public final class SaturnSearchEndpoints {

    static void register() {
        LocalServer.on("/api/open/search/topic.htm", r -> {
            String keyword = keyword(r);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject t : topics.values()) {
                if (("ASK".equals(r.get("type")) ? t.getIntValue("topicType") == 105 : true)
                        && (matches(t.getString("title"), keyword, false) || matches(t.getString("content"), keyword, false))) {
                    found.add(t);
                }
            }
            found.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            JSONArray list = new JSONArray();
            for (JSONObject t : page(found, r)) {
                list.add(SaturnEndpoints.topicView(t, viewer(r)));
            }
            return list;
        });
        LocalServer.on("/api/open/search/user.htm", r -> {
            String keyword = keyword(r);
            List<String> found = new ArrayList<>();
            for (JSONObject u : users.values()) {
                if (matches(u.getString("nickname"), keyword, false)) {
                    found.add(u.getString("callalinId"));
                }
            }
            JSONArray list = new JSONArray();
            for (String id : page(found, r)) {
                int fans = 0;
                for (Set<Object> s : follows.values()) {
                    fans += s.contains(id) ? 1 : 0;
                }
                list.add(SaturnEndpoints.simpleUser(id, viewer(r)).fluentPut("followCount", fans));
            }
            return list;
        });
        // The topic's own tag (tagId) first; AUTO_COMPLETE matches the start of a name, the others any part.
        LocalServer.on("/api/open/search/tag.htm", r -> {
            String keyword = keyword(r);
            long tagId = Long.parseLong(r.get("tagId") == null ? "0" : r.get("tagId"));
            List<String> fixed = r.get("fixedTags") == null ? new ArrayList<>() : Arrays.asList(r.get("fixedTags").split(","));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject t : tags.values()) {
                if (matches(t.getString("tagName"), keyword, "AUTO_COMPLETE".equals(r.get("type")))) {
                    found.add(t.getLongValue("tagId") == tagId ? 0 : found.size(), t);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject t : page(found, r)) {
                list.add(SaturnEndpoints.tagView(t, viewer(r)).fluentPut("removable", !fixed.contains(t.getString("labelName"))));
            }
            return list;
        });
    }

    private static String keyword(LocalServer.Request r) {
        return r.get("keyword") == null ? "" : r.get("keyword").trim().toLowerCase();
    }

    private static boolean matches(String text, String keyword, boolean prefix) {
        String s = text == null ? "" : text.toLowerCase();
        return prefix ? s.startsWith(keyword) : s.contains(keyword);
    }

    /** The request's page (from 1) of limit items. */
    private static <T> List<T> page(List<T> all, LocalServer.Request r) throws LocalServer.Fail {
        int limit = r.getInt("limit", SaturnEndpoints.PAGE), from = (Math.max(1, r.getInt("page", 1)) - 1) * limit;
        return all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }

    /** For tests: whether the user follows the other. */
    public static boolean follows(String userId, String other) {
        synchronized (LocalServer.class) {
            return set(follows, userId).contains(other);
        }
    }
}
