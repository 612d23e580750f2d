package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The community's server (cn.callalin.android.saturn): users and their profiles, medals, tags,
 * topics, comments and events, seeded from data/saturn.json. The signed-in user is the request's userId (sent with an authToken).
 */
public final class SaturnEndpoints {
    static final Map<String, JSONObject> users = new LinkedHashMap<>();
    static JSONArray medals;
    static final Map<String, JSONArray> userMedals = new LinkedHashMap<>();
    static final Map<Long, JSONObject> tags = new LinkedHashMap<>();
    static final Map<Long, JSONObject> topics = new LinkedHashMap<>();
    static final Map<Long, JSONObject> comments = new LinkedHashMap<>();
    static final Map<String, Set<Object>> subscriptions = new LinkedHashMap<>(), follows = new LinkedHashMap<>(), favorites = new LinkedHashMap<>();
    static JSONObject seed;
    static long nextId;
    static final int PAGE = 10;

    static void register() {
        seed = LocalServer.seed("saturn.json");
        users.clear();
        for (Object o : seed.getJSONArray("users")) {
            users.put(((JSONObject) o).getString("callalinId"), (JSONObject) o);
        }
        medals = seed.getJSONArray("medals");
        userMedals.clear();
        for (Map.Entry<String, Object> e : seed.getJSONObject("userMedals").entrySet()) {
            userMedals.put(e.getKey(), (JSONArray) e.getValue());
        }
        tags.clear();
        topics.clear();
        comments.clear();
        for (Object o : seed.getJSONArray("tags")) {
            tags.put(((JSONObject) o).getLong("tagId"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("topics")) {
            topics.put(((JSONObject) o).getLong("topicId"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("comments")) {
            comments.put(((JSONObject) o).getLong("commentId"), (JSONObject) o);
        }
        nextId = 9000;
        for (Map<String, Set<Object>> m : java.util.Arrays.asList(subscriptions, follows, favorites)) {
            m.clear();
        }
        for (String k : new String[]{"subscriptions", "follows"}) {
            for (Map.Entry<String, Object> e : seed.getJSONObject(k).entrySet()) {
                Set<Object> set = set(k.equals("follows") ? follows : subscriptions, e.getKey());
                for (Object v : (JSONArray) e.getValue()) {
                    set.add(v instanceof Number ? (Object) ((Number) v).longValue() : v);
                }
            }
        }
        registerUsers();
        registerMedals();
        registerProfiles();
        registerTags();
        registerTopics();
        registerEvents();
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
        java.awt.image.BufferedImage image;
        try {
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (java.io.IOException e) {
            image = null;
        }
        if (image == null) {
            throw new LocalServer.Fail(400, "图片格式不支持");
        }
        if (avatar) {
            user.put("avatar", url);
        }
        return new JSONObject().fluentPut("url", url).fluentPut("width", image.getWidth()).fluentPut("height", image.getHeight());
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

    /** For tests: copies of the users, topics, comments or tags the server holds now. */
    public static List<JSONObject> held(String kind) {
        synchronized (LocalServer.class) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : (kind.equals("users") ? users : kind.equals("topics") ? topics : kind.equals("comments") ? comments : tags).values()) {
                list.add((JSONObject) o.clone());
            }
            return list;
        }
    }

    /** What a medal's rule counts for the user. */
    static int count(String userId, String rule) {
        JSONObject user = users.get(userId);
        if ("privilegeCount".equals(rule)) {
            return user == null ? 0 : user.getJSONArray("privileges").size();
        }
        Map<Long, JSONObject> all = "topicCount".equals(rule) ? topics : "commentCount".equals(rule) ? comments : null;
        int n = 0;
        for (JSONObject o : all == null ? new ArrayList<JSONObject>() : all.values()) {
            n += userId.equals(o.getString("authorId")) ? 1 : 0;
        }
        return n;
    }

    static String viewer(LocalServer.Request r) {
        return r.get("authToken") == null ? null : r.get("userId");
    }

    static Set<Object> set(Map<String, Set<Object>> m, String userId) {
        return m.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The list from the cursor on (the cursor is the index of the next item). */
    static JSONObject page(List<?> all, String cursor, int size) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + size);
        boolean more = to < all.size();
        return new JSONObject().fluentPut("itemList", new JSONArray(new ArrayList<>(all.subList(Math.min(from, to), to))))
                .fluentPut("cursor", more ? String.valueOf(to) : null).fluentPut("hasMore", more);
    }

    static JSONObject simpleUser(String id, String viewer) {
        JSONObject u = users.get(id);
        JSONObject data = new JSONObject().fluentPut("userId", id);
        if (u != null) {
            data.fluentPut("name", u.get("nickname")).fluentPut("avatar", u.get("avatar")).fluentPut("cityName", u.get("cityName"))
                    .fluentPut("cityCode", u.get("cityCode")).fluentPut("location", u.get("cityName")).fluentPut("description", u.get("description"))
                    .fluentPut("level", u.get("level")).fluentPut("gender", "Male".equals(u.get("gender")) ? 1 : "Female".equals(u.get("gender")) ? 2 : 0);
        }
        return data.fluentPut("followStatus", viewer != null && set(follows, viewer).contains(id) ? 1 : 0);
    }

    static JSONObject tag(long id) throws LocalServer.Fail {
        JSONObject tag = tags.get(id);
        if (tag == null) {
            throw new LocalServer.Fail(404, "标签不存在");
        }
        return tag;
    }

    static JSONObject tagBy(String field, String value) throws LocalServer.Fail {
        for (JSONObject t : tags.values()) {
            if (value != null && value.equals(t.getString(field))) {
                return t;
            }
        }
        throw new LocalServer.Fail(404, "标签不存在");
    }

    static JSONObject tagView(JSONObject tag, String viewer) {
        JSONObject data = (JSONObject) tag.clone();
        long id = tag.getLongValue("tagId");
        int topicCount = 0, members = 0;
        for (JSONObject t : topics.values()) {
            topicCount += hasTag(t, id) ? 1 : 0;
        }
        for (Set<Object> s : subscriptions.values()) {
            members += s.contains(id) ? 1 : 0;
        }
        return data.fluentPut("topicCount", topicCount).fluentPut("memberCount", members).fluentPut("subscribeCount", members)
                .fluentPut("subscribed", viewer != null && set(subscriptions, viewer).contains(id));
    }

    static boolean hasTag(JSONObject topic, long tagId) {
        for (Object id : topic.getJSONArray("tagIds")) {
            if (((Number) id).longValue() == tagId) {
                return true;
            }
        }
        return false;
    }

    static JSONArray images(JSONArray urls) {
        JSONArray list = new JSONArray();
        for (Object url : urls == null ? new JSONArray() : urls) {
            JSONObject image = new JSONObject().fluentPut("url", url).fluentPut("width", 640).fluentPut("height", 480);
            list.add(new JSONObject().fluentPut("url", url).fluentPut("width", 640).fluentPut("height", 480).fluentPut("list", image).fluentPut("detail", image));
        }
        return list;
    }

    static int commentCount(long topicId) {
        int n = 0;
        for (JSONObject c : comments.values()) {
            n += c.getLongValue("topicId") == topicId ? 1 : 0;
        }
        return n;
    }

    static JSONObject topicView(JSONObject t, String viewer) {
        JSONObject data = new JSONObject();
        for (String f : new String[]{"topicId", "topicType", "title", "content", "createTime", "extraData", "location", "essence", "zanCount"}) {
            data.put(f, t.get(f));
        }
        JSONArray tagList = new JSONArray();
        for (Object id : t.getJSONArray("tagIds")) {
            JSONObject tag = tags.get(((Number) id).longValue());
            if (tag != null) {
                tagList.add(tagView(tag, viewer));
            }
        }
        String content = t.getString("content");
        boolean favored = viewer != null && set(favorites, viewer).contains(t.getLongValue("topicId"));
        return data.fluentPut("tagId", tagList.isEmpty() ? 0 : tagList.getJSONObject(0).get("tagId")).fluentPut("tagList", tagList)
                .fluentPut("summary", content == null || content.length() <= 60 ? content : content.substring(0, 60))
                .fluentPut("commentCount", commentCount(t.getLongValue("topicId"))).fluentPut("author", simpleUser(t.getString("authorId"), viewer))
                .fluentPut("imageList", images(t.getJSONArray("images"))).fluentPut("favorable", !favored)
                .fluentPut("zanable", viewer == null || !SaturnTagsEndpoints.zans.getOrDefault(viewer, new HashSet<>()).contains(t.getLongValue("topicId")))
                .fluentPut("bestCommentId", bestComment(t));
    }

    static JSONObject commentView(JSONObject c, String viewer) {
        JSONObject data = new JSONObject();
        for (String f : new String[]{"commentId", "topicId", "replyCommentId", "createTime", "content", "location", "zanCount", "floor"}) {
            data.put(f, c.get(f));
        }
        return data.fluentPut("author", simpleUser(c.getString("authorId"), viewer)).fluentPut("imageList", images(c.getJSONArray("images")))
                .fluentPut("zanable", true).fluentPut("best", c.getLongValue("commentId") == bestComment(topics.get(c.getLongValue("topicId"))));
    }

    static long bestComment(JSONObject topic) {
        String extra = topic == null ? null : topic.getString("extraData");
        return extra == null || extra.isEmpty() ? 0 : JSON.parseObject(extra).getLongValue("bestCommentId");
    }

    /** The topics of a tag, newest first: every one, the essence ones ("hot"), or the solved / unsolved questions. */
    static List<JSONObject> tagTopics(long tagId, String sort, String viewer) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : topics.values()) {
            boolean ask = t.getIntValue("topicType") == 105;
            boolean match = tagId == 0 || hasTag(t, tagId);
            if (match && ("hot".equals(sort) ? t.getBooleanValue("essence") : "solved".equals(sort) ? ask && bestComment(t) > 0
                    : "unsolved".equals(sort) ? ask && bestComment(t) == 0 : true)) {
                list.add(t);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject t : list) {
            views.add(topicView(t, viewer));
        }
        return views;
    }

    static JSONObject topic(String id) throws LocalServer.Fail {
        JSONObject t = topics.get(Long.parseLong(id));
        if (t == null) {
            throw new LocalServer.Fail(40400, "话题已被删除");
        }
        return t;
    }

    private static void registerProfiles() {
        LocalServer.on("/api/open/user/profile.htm", r -> {
            String id = r.require("profileUserId");
            JSONObject user = id.equals(viewer(r)) ? me(r) : user(id);
            JSONObject data = (JSONObject) user.clone();
            data.remove("cars");
            data.remove("extraCars");
            data.remove("privileges");
            int fans = 0, zan = 0, album = 0;
            for (Set<Object> s : follows.values()) {
                fans += s.contains(id) ? 1 : 0;
            }
            for (JSONObject t : topics.values()) {
                if (id.equals(t.getString("authorId"))) {
                    zan += t.getIntValue("zanCount");
                    album += t.getJSONArray("images").size();
                }
            }
            for (JSONObject c : comments.values()) {
                album += id.equals(c.getString("authorId")) ? c.getJSONArray("images").size() : 0;
            }
            JSONArray icons = new JSONArray();
            for (Object o : owned(id)) {
                icons.add(medal(((JSONObject) o).getLongValue("medalId")).get("icon"));
            }
            JSONArray tagNames = new JSONArray();
            JSONObject adept = seed.getJSONObject("adeptTags").getJSONObject(id);
            for (String k : new String[]{"primary", "secondary"}) {
                for (Object o : adept == null ? new JSONArray() : adept.getJSONArray(k)) {
                    tagNames.add(((JSONObject) o).get("tagName"));
                }
            }
            String viewer = viewer(r);
            return data.fluentPut("topicCount", count(id, "topicCount")).fluentPut("commentCount", count(id, "commentCount")).fluentPut("fansCount", fans)
                    .fluentPut("followCount", set(follows, id).size()).fluentPut("zanCount", zan).fluentPut("medalCount", icons.size()).fluentPut("medalIcons", icons)
                    .fluentPut("albumCount", album).fluentPut("tags", tagNames).fluentPut("followStatus", viewer != null && set(follows, viewer).contains(id) ? 1 : 0);
        });
        LocalServer.on("/api/open/user/topic-list.htm", r -> {
            String id = r.require("profileUserId");
            user(id);
            boolean ask = "ask".equals(r.get("tab"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : tagTopics(0, null, viewer(r))) {
                if (id.equals(t.getJSONObject("author").getString("userId")) && ask == (t.getIntValue("topicType") == 105)) {
                    list.add(t);
                }
            }
            return page(list, r.get("cursor"), PAGE);
        });
        LocalServer.on("/api/open/user/album.htm", r -> {
            String id = r.require("profileUserId");
            user(id);
            List<JSONObject> list = new ArrayList<>();
            List<JSONObject> posts = new ArrayList<>(topics.values());
            posts.addAll(comments.values());
            posts.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            for (JSONObject p : posts) {
                if (id.equals(p.getString("authorId"))) {
                    for (Object image : images(p.getJSONArray("images"))) {
                        list.add(new JSONObject().fluentPut("listImage", ((JSONObject) image).get("list")).fluentPut("detailImage", ((JSONObject) image).get("detail"))
                                .fluentPut("topicId", p.get("topicId")).fluentPut("commentId", p.getLongValue("commentId")));
                    }
                }
            }
            return page(list, r.get("cursor"), 20).fluentPut("total", list.size());
        });
        LocalServer.on("/api/open/user/follow.htm", r -> {
            JSONObject user = me(r);
            String id = r.require("followUserId");
            user(id);
            if (id.equals(user.getString("callalinId"))) {
                throw new LocalServer.Fail(400, "不能关注自己");
            }
            set(follows, user.getString("callalinId")).add(id);
            return null;
        });
        LocalServer.on("/api/open/user/adept-tags.htm", r -> {
            JSONObject adept = seed.getJSONObject("adeptTags").getJSONObject(me(r).getString("callalinId"));
            return adept != null ? adept : new JSONObject().fluentPut("primary", new JSONArray()).fluentPut("secondary", new JSONArray());
        });
        LocalServer.on("/api/open/user/adept-tag-delete.htm", r -> {
            JSONObject adept = seed.getJSONObject("adeptTags").getJSONObject(me(r).getString("callalinId"));
            String tagId = r.require("tagId");
            boolean removed = false;
            for (String k : new String[]{"primary", "secondary"}) {
                removed |= adept != null && adept.getJSONArray(k).removeIf(o -> tagId.equals(((JSONObject) o).getString("tagId")));
            }
            if (!removed) {
                throw new LocalServer.Fail(404, "标签不存在");
            }
            return null;
        });
        LocalServer.on("/api/open/privilege/list.htm", r -> me(r).getJSONArray("privileges"));
    }

    private static void registerTags() {
        LocalServer.on("/api/open/tag/detail.htm", r -> {
            JSONObject tag = r.get("cityCode") != null ? tagBy("cityCode", r.get("cityCode")) : r.get("schoolCode") != null ? tagBy("schoolCode", r.get("schoolCode"))
                    : r.get("tagName") != null && r.getInt("tagId", 0) == 0 ? tagBy("tagName", r.get("tagName")) : tag(Long.parseLong(r.require("tagId")));
            if (r.get("tagType") != null && r.get("tagName") != null && tag.getIntValue("tagType") != r.getInt("tagType", 0)) {
                throw new LocalServer.Fail(404, "标签不存在");
            }
            return tagView(tag, viewer(r));
        });
        LocalServer.Handler topicList = r -> {
            long tagId = r.get("cityCode") != null ? tagBy("cityCode", r.get("cityCode")).getLongValue("tagId")
                    : r.get("schoolCode") != null ? tagBy("schoolCode", r.get("schoolCode")).getLongValue("tagId") : tag(Long.parseLong(r.require("tagId"))).getLongValue("tagId");
            String sort = r.path.contains("/ask/") && r.get("sort") == null ? "ask" : r.get("sort");
            List<JSONObject> all = tagTopics(tagId, sort, viewer(r));
            if ("ask".equals(sort)) {
                all.removeIf(t -> t.getIntValue("topicType") != 105);
            }
            return page(all, r.get("cursor"), PAGE);
        };
        LocalServer.on("/api/open/tag/topic-list.htm", topicList);
        LocalServer.on("/api/open/ask/list.htm", topicList);
        LocalServer.on("/api/open/tag/channel-list.htm", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : tags.values()) {
                if (t.getIntValue("tagType") == 1) {
                    JSONObject v = tagView(t, viewer(r));
                    list.add(new JSONObject().fluentPut("clubId", t.get("tagId")).fluentPut("name", t.get("tagName")).fluentPut("logo", t.get("logo"))
                            .fluentPut("description", t.get("description")).fluentPut("memberCount", v.get("memberCount")).fluentPut("topicCount", v.get("topicCount")));
                }
            }
            return list;
        });
        LocalServer.Handler subscribe = r -> {
            Set<Object> s = set(subscriptions, me(r).getString("callalinId"));
            Long id = tag(Long.parseLong(r.require("tagId"))).getLong("tagId");
            if (r.path.contains("unsubscribe")) {
                s.remove(id);
            } else {
                s.add(id);
            }
            return null;
        };
        LocalServer.on("/api/open/tag/subscribe.htm", subscribe);
        LocalServer.on("/api/open/tag/unsubscribe.htm", subscribe);
        LocalServer.on("/api/open/tag/talent.htm", r -> {
            JSONObject tag = tag(Long.parseLong(r.require("tagId")));
            String viewer = viewer(r);
            Map<String, Integer> score = new LinkedHashMap<>();
            for (JSONObject t : topics.values()) {
                if (hasTag(t, tag.getLongValue("tagId"))) {
                    score.merge(t.getString("authorId"), 10, Integer::sum);
                    for (JSONObject c : comments.values()) {
                        if (c.getLongValue("topicId") == t.getLongValue("topicId")) {
                            score.merge(c.getString("authorId"), 2, Integer::sum);
                        }
                    }
                }
            }
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(score.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            JSONArray daren = new JSONArray(), managers = new JSONArray();
            for (Map.Entry<String, Integer> e : ranked) {
                daren.add(new JSONObject().fluentPut("user", simpleUser(e.getKey(), viewer)).fluentPut("rank", daren.size() + 1).fluentPut("score", e.getValue()));
            }
            for (Object id : tag.getJSONArray("managerIds") == null ? new JSONArray() : tag.getJSONArray("managerIds")) {
                managers.add(simpleUser((String) id, viewer));
            }
            return new JSONObject().fluentPut("tagId", tag.get("tagId")).fluentPut("tagName", tag.get("tagName")).fluentPut("darenList", daren)
                    .fluentPut("managers", managers).fluentPut("leader", tag.getString("leaderId") == null ? null : simpleUser(tag.getString("leaderId"), viewer));
        });
        LocalServer.on("/api/open/school/list.htm", r -> {
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("schools")) {
                JSONObject school = (JSONObject) ((JSONObject) o).clone();
                JSONObject tag = tags.get(school.getLongValue("tagId"));
                JSONObject v = tag == null ? new JSONObject() : tagView(tag, null);
                list.add(school.fluentPut("topicCount", v.getIntValue("topicCount")).fluentPut("userCount", v.getIntValue("memberCount")));
            }
            return list;
        });
    }

    private static void registerTopics() {
        LocalServer.on("/api/open/topic/publish.htm", r -> {
            String author = me(r).getString("callalinId");
            String title = r.get("title"), content = r.get("content");
            if ((title == null || title.trim().isEmpty()) && (content == null || content.trim().isEmpty())) {
                throw new LocalServer.Fail(400, "请输入内容");
            }
            JSONArray tagIds = new JSONArray();
            long tagId = Long.parseLong(r.get("tagId") == null ? "0" : r.get("tagId"));
            if (tagId > 0) {
                tagIds.add(tag(tagId).getLongValue("tagId"));
            }
            for (Object o : r.get("tags") == null ? new JSONArray() : JSON.parseArray(r.get("tags"))) {
                JSONObject want = (JSONObject) o;
                JSONObject tag = tags.get(want.getLongValue("tagId"));
                for (JSONObject t : tags.values()) {
                    tag = tag == null && t.getString("tagName").equals(want.getString("tagName")) ? t : tag;
                }
                if (tag == null && want.getString("tagName") != null && !want.getString("tagName").isEmpty()) {
                    tag = new JSONObject().fluentPut("tagId", ++nextId).fluentPut("tagType", want.getIntValue("tagType")).fluentPut("tagName", want.getString("tagName"))
                            .fluentPut("labelName", want.getString("tagName")).fluentPut("config", new JSONObject().fluentPut("showTabs", new JSONArray(java.util.Arrays.asList(1, 2))));
                    tags.put(tag.getLong("tagId"), tag);
                }
                if (tag != null && !tagIds.contains(tag.getLongValue("tagId"))) {
                    tagIds.add(tag.getLongValue("tagId"));
                }
            }
            JSONObject topic = new JSONObject().fluentPut("topicId", ++nextId).fluentPut("topicType", r.getInt("topicType", 100)).fluentPut("title", title)
                    .fluentPut("content", content).fluentPut("authorId", author).fluentPut("tagIds", tagIds).fluentPut("createTime", System.currentTimeMillis())
                    .fluentPut("images", r.get("imageList") == null ? new JSONArray() : JSON.parseArray(r.get("imageList"))).fluentPut("extraData", r.get("extraData"))
                    .fluentPut("quoteData", r.get("quoteData")).fluentPut("location", r.get("location"));
            topics.put(topic.getLong("topicId"), topic);
            return topicView(topic, author).fluentPut("review", false);
        });
        LocalServer.on("/api/open/comment/publish.htm", r -> {
            String author = me(r).getString("callalinId");
            JSONObject topic = topic(r.require("topicId"));
            String content = r.get("content");
            JSONArray images = r.get("imageList") == null ? new JSONArray() : JSON.parseArray(r.get("imageList"));
            if ((content == null || content.trim().isEmpty()) && images.isEmpty()) {
                throw new LocalServer.Fail(400, "请输入内容");
            }
            long reply = Long.parseLong(r.get("replyCommentId") == null ? "0" : r.get("replyCommentId"));
            if (reply > 0 && !comments.containsKey(reply)) {
                throw new LocalServer.Fail(40400, "回复已被删除");
            }
            JSONObject comment = new JSONObject().fluentPut("commentId", ++nextId).fluentPut("topicId", topic.get("topicId")).fluentPut("replyCommentId", reply)
                    .fluentPut("authorId", author).fluentPut("content", content).fluentPut("createTime", System.currentTimeMillis()).fluentPut("images", images)
                    .fluentPut("extraData", r.get("extraData")).fluentPut("location", r.get("location")).fluentPut("floor", commentCount(topic.getLongValue("topicId")) + 1);
            comments.put(comment.getLong("commentId"), comment);
            return commentView(comment, author);
        });
        LocalServer.on("/api/open/topic/favor.htm", r -> {
            set(favorites, me(r).getString("callalinId")).add(topic(r.require("topicId")).getLongValue("topicId"));
            return null;
        });
        LocalServer.on("/api/open/topic/apply-essence.htm", r -> {
            JSONObject topic = topic(r.require("topicId"));
            if (!topic.getString("authorId").equals(me(r).getString("callalinId"))) {
                throw new LocalServer.Fail(403, "只能为自己的话题申请精华");
            }
            if (topic.getBooleanValue("essence") || topic.getBooleanValue("essenceApplied")) {
                throw new LocalServer.Fail(400, topic.getBooleanValue("essence") ? "已是精华" : "已申请过");
            }
            topic.put("essenceApplied", true);
            return null;
        });
        LocalServer.on("/api/open/topic/delete.htm", r -> {
            JSONObject topic = topic(r.require("topicId"));
            if (!topic.getString("authorId").equals(me(r).getString("callalinId"))) {
                throw new LocalServer.Fail(403, "只能删除自己的话题");
            }
            topics.remove(topic.getLong("topicId"));
            comments.values().removeIf(c -> c.getLongValue("topicId") == topic.getLongValue("topicId"));
            return null;
        });
        LocalServer.on("/api/open/comment/delete.htm", r -> deleteComment(r, false));
        LocalServer.on("/api/open/manage/comment/delete.htm", r -> deleteComment(r, true));
        LocalServer.Handler report = r -> {
            String who = me(r).getString("callalinId");
            JSONObject target = r.get("commentId") != null ? comments.get(Long.parseLong(r.get("commentId"))) : topic(r.require("topicId"));
            if (target == null) {
                throw new LocalServer.Fail(40400, "回复已被删除");
            }
            if (target.getJSONArray("reports") == null) {
                target.put("reports", new JSONArray());
            }
            target.getJSONArray("reports").add(new JSONObject().fluentPut("userId", who).fluentPut("reason", r.require("reason")));
            return null;
        };
        LocalServer.on("/api/open/topic/report.htm", report);
        LocalServer.on("/api/open/comment/report.htm", report);
    }

    /** The author, or the topic's tag manager (manage), may delete a reply. */
    static Object deleteComment(LocalServer.Request r, boolean manage) throws LocalServer.Fail {
        String who = me(r).getString("callalinId");
        JSONObject c = comments.get(Long.parseLong(r.require("commentId")));
        if (c == null) {
            throw new LocalServer.Fail(40400, "回复已被删除");
        }
        boolean allowed = who.equals(c.getString("authorId"));
        JSONObject topic = topics.get(c.getLongValue("topicId"));
        for (Object id : manage && topic != null ? topic.getJSONArray("tagIds") : new JSONArray()) {
            JSONObject tag = tags.get(((Number) id).longValue());
            allowed |= tag != null && (who.equals(tag.getString("leaderId")) || tag.getJSONArray("managerIds") != null && tag.getJSONArray("managerIds").contains(who));
        }
        if (!allowed) {
            throw new LocalServer.Fail(403, "没有权限删除");
        }
        comments.remove(c.getLong("commentId"));
        return null;
    }

    private static void registerEvents() {
        LocalServer.on("/api/open/event/header.htm", r -> seed.getJSONObject("events").getJSONObject("header"));
        LocalServer.on("/api/open/event/list.htm", r -> page(seed.getJSONObject("events").getJSONArray("items"), r.get("cursor"), PAGE));
    }
}
