package localserver;

import cn.callalin.android.core.api.request.url.UrlBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Car news (paths of cn.callalin.android.qichetoutiao.lib), seeded from data/news.json: channels,
 * article lists filtered and paged by cursor (the last id seen), details, reads, votes, search
 * words, subscriptions and "not interested" marks per user (authToken), weather by city, and
 * offline videos with their files. The news pages' coin tasks are added to the coin server's.
 */
public final class NewsEndpoints {
    public static final Map<Long, JSONObject> articles = new LinkedHashMap<>();
    public static final Map<String, Set<String>> subscriptions = new HashMap<>();
    public static final List<JSONObject> noInteresting = new ArrayList<>();
    public static final Map<String, Integer> searchCounts = new HashMap<>();
    static JSONObject seed;

    static void register() {
        seed = LocalServer.seed("news.json");
        articles.clear();
        subscriptions.clear();
        noInteresting.clear();
        searchCounts.clear();
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            a.put("publishTime", now - a.getLongValue("hoursAgo") * 3600000L);
            articles.put(a.getLong("articleId"), a);
        }
        for (Map.Entry<String, Object> e : seed.getJSONObject("hotWords").entrySet()) {
            searchCounts.put(e.getKey(), (Integer) e.getValue());
        }
        JSONArray tasks = JifenEndpoints.seed.getJSONArray("tasks");
        for (Object task : seed.getJSONArray("jifenTasks")) {
            if (tasks.stream().noneMatch(t -> ((JSONObject) t).getString("name").equals(((JSONObject) task).getString("name")))) {
                tasks.add(task);
            }
        }
        String p = "/api/open/news/";
        LocalServer.on(p + "category-list.htm", r -> seed.getJSONArray("categories"));
        LocalServer.on(p + "article-list.htm", NewsEndpoints::list);
        LocalServer.on(p + "article-detail.htm", r -> detail(article(r.require("articleId"))));
        LocalServer.on(p + "article-read.htm", r -> {
            JSONObject a = article(r.require("articleId"));
            a.put("readCount", a.getIntValue("readCount") + 1);
            return new JSONObject().fluentPut("readCount", a.getIntValue("readCount"));
        });
        LocalServer.on(p + "home-header.htm", r -> {
            List<JSONObject> videos = filter(r.require("categoryId"), null);
            JSONArray cards = new JSONArray();
            for (int i = 0; i < videos.size() && cards.size() < r.getInt("limit", 3); i += 3) {
                JSONObject card = header(videos.get(i));
                JSONArray third = new JSONArray();
                for (int j = i + 1; j < Math.min(i + 4, videos.size()); j++) {
                    third.add(header(videos.get(j)));
                }
                cards.add(card.fluentPut("thirdEntity", third));
            }
            return cards;
        });
        LocalServer.on(p + "topics.htm", r -> seed.getJSONObject("topics").getJSONObject(r.require("categoryId")));
        LocalServer.on(p + "we-media.htm", r -> {
            JSONObject w = weMedia(r.require("weMediaId"));
            JSONObject out = new JSONObject(w);
            int fans = 0;
            for (Set<String> s : subscriptions.values()) {
                fans += s.contains(w.getString("weMediaId")) ? 1 : 0;
            }
            out.put("fansCount", w.getIntValue("fansCount") + fans);
            out.put("subscribed", subs(r.get("authToken")).contains(w.getString("weMediaId")));
            return out;
        });
        LocalServer.on(p + "subscribe.htm", r -> {
            Set<String> s = subscriptions.computeIfAbsent(user(r), k -> new HashSet<>());
            if (r.getInt("type", 0) != 4) {
                throw new LocalServer.Fail(400, "参数错误 type");
            }
            weMedia(r.require("objectId"));
            if (Boolean.parseBoolean(r.require("subscribe"))) {
                s.add(r.get("objectId"));
            } else {
                s.remove(r.get("objectId"));
            }
            return new JSONObject().fluentPut("result", true);
        });
        LocalServer.on(p + "subscribe-list.htm", r -> {
            JSONArray list = new JSONArray();
            for (String id : subs(user(r))) {
                JSONObject w = weMedia(id);
                list.add(new JSONObject().fluentPut("subscribeId", w.getLong("weMediaId")).fluentPut("name", w.getString("name")).fluentPut("avatar", w.getString("avatar")));
            }
            return list;
        });
        LocalServer.on(p + "no-interesting.htm", r -> {
            article(r.require("articleId"));
            noInteresting.add(new JSONObject().fluentPut("token", r.get("authToken")).fluentPut("articleId", r.getInt("articleId", 0)).fluentPut("reason", r.get("reason")));
            return new JSONObject().fluentPut("result", true);
        });
        LocalServer.on(p + "search-record.htm", r -> {
            searchCounts.merge(r.require("keyword"), 1, Integer::sum);
            return new JSONObject().fluentPut("count", searchCounts.get(r.get("keyword")));
        });
        LocalServer.on(p + "hot-words.htm", r -> {
            List<String> words = new ArrayList<>(searchCounts.keySet());
            words.sort(Comparator.comparing((String w) -> -searchCounts.get(w)).thenComparing(w -> w));
            return words.subList(0, Math.min(10, words.size()));
        });
        LocalServer.on(p + "vote-result.htm", r -> vote(r.require("voteId")));
        LocalServer.on(p + "vote.htm", r -> {
            for (Object o : vote(r.require("voteId"))) {
                JSONObject option = (JSONObject) o;
                if (option.getString("optionId").equals(r.require("optionId"))) {
                    option.put("count", option.getIntValue("count") + 1);
                    return vote(r.get("voteId"));
                }
            }
            throw new LocalServer.Fail(404, "没有这个选项");
        });
        LocalServer.on(p + "no-bind-article-ids.htm", r -> seed.getJSONArray("noBindArticleIds"));
        LocalServer.on(p + "weather.htm", r -> {
            JSONObject w = seed.getJSONObject("weather").getJSONObject(r.require("cityCode"));
            if (w == null) {
                throw new LocalServer.Fail(404, "暂无该城市天气");
            }
            return w;
        });
        LocalServer.on(p + "video-download-list.htm", r -> {
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("downloads")) {
                JSONObject v = (JSONObject) o;
                if (v.getString("weMediaId").equals(r.require("weMediaId"))) {
                    list.add(new JSONObject(v).fluentPut("id", 0)
                            .fluentPut("downloadUrl", System.getProperty(UrlBuilder.HOST_PROPERTY) + p + "video-file.htm?id=" + v.getIntValue("id")));
                }
            }
            return list;
        });
        LocalServer.on(p + "video-file.htm", r -> {
            String id = r.require("id");
            byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};
            byte[] body = ("video " + id).getBytes(StandardCharsets.UTF_8);
            byte[] file = new byte[head.length + body.length];
            System.arraycopy(head, 0, file, 0, head.length);
            System.arraycopy(body, 0, file, head.length, body.length);
            return new LocalServer.Raw("video/mp4", file);
        });
    }

    /** Newest first, after the cursor; a user's "not interested" articles are left out. */
    private static Object list(LocalServer.Request r) throws LocalServer.Fail {
        String token = r.get("authToken");
        Set<String> subscribed = "true".equals(r.get("subscribed")) ? subs(token) : null;
        long cursor = r.get("cursor") == null ? Long.MAX_VALUE : Long.parseLong(r.get("cursor"));
        String type = "video".equals(r.get("label")) ? "3" : r.get("type");
        JSONArray out = new JSONArray();
        for (JSONObject a : filter(r.get("categoryId"), r)) {
            boolean hidden = noInteresting.stream().anyMatch(n -> n.getLongValue("articleId") == a.getLongValue("articleId")
                    && (token == null ? n.getString("token") == null : token.equals(n.getString("token"))));
            if (hidden || a.getLongValue("articleId") >= cursor || (subscribed != null && !subscribed.contains(a.getString("weMediaId")))
                    || (type != null && !type.equals(a.getString("type")))) {
                continue;
            }
            out.add(entity(a));
            if (out.size() >= r.getInt("limit", 20)) {
                break;
            }
        }
        return out;
    }

    /** Articles of a channel (any for -1 or none), with the request's other filters; newest first. */
    private static List<JSONObject> filter(String categoryId, LocalServer.Request r) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject a : articles.values()) {
            boolean ok = categoryId == null || "-1".equals(categoryId) || categoryId.equals(a.getString("categoryId"))
                    || ("10".equals(categoryId) && !"130".equals(a.getString("categoryId")));
            if (r != null) {
                ok &= has(a, "labelIds", r.get("labelId")) && has(a, "serialIds", r.get("serialId"))
                        && (r.get("weMediaId") == null || r.get("weMediaId").equals(a.getString("weMediaId")))
                        && (r.get("tagId") == null || r.get("tagId").equals(a.getString("tagId")))
                        && (r.get("cityCode") == null || a.getString("cityCode") == null || r.get("cityCode").equals(a.getString("cityCode")))
                        && (r.get("keyword") == null || a.getString("title").contains(r.get("keyword")) || has(a, "tags", r.get("keyword")));
            }
            if (ok) {
                result.add(a);
            }
        }
        result.sort(Comparator.comparingLong((JSONObject a) -> -a.getLongValue("articleId")));
        return result;
    }

    private static boolean has(JSONObject a, String field, String value) {
        if (value == null) {
            return true;
        }
        JSONArray values = a.getJSONArray(field);
        return values != null && values.stream().anyMatch(v -> value.equals(String.valueOf(v)));
    }

    private static JSONObject entity(JSONObject a) {
        JSONObject e = new JSONObject();
        for (String key : new String[]{"articleId", "type", "categoryId", "title", "source", "images", "commentCount", "upCount", "downCount",
                "duration", "weMediaId", "publishTime", "content"}) {
            e.put(key, a.get(key));
        }
        e.put("coverImage", a.getJSONArray("images") == null || a.getJSONArray("images").isEmpty() ? null : a.getJSONArray("images").get(0));
        e.put("shareLink", "https://share.news.example/article/" + a.getLong("articleId"));
        return e;
    }

    private static JSONObject detail(JSONObject a) {
        JSONObject d = entity(a);
        for (String key : new String[]{"summary", "tags", "cars", "channelUrl", "content"}) {
            d.put(key, a.get(key));
        }
        JSONObject w = a.getString("weMediaId") == null ? null : weMediaOrNull(a.getString("weMediaId"));
        d.put("weMediaName", w == null ? null : w.getString("name"));
        d.put("mediaContent", a.getJSONObject("media") == null ? null : a.getJSONObject("media").toJSONString());
        d.put("mainSerials", a.getJSONArray("serialIds") == null ? 0 : a.getJSONArray("serialIds").getIntValue(0));
        JSONArray related = new JSONArray();
        for (Object id : a.getJSONArray("related") == null ? new JSONArray() : a.getJSONArray("related")) {
            related.add(entity(articles.get(((Number) id).longValue())));
        }
        return d.fluentPut("related", related);
    }

    private static JSONObject header(JSONObject a) {
        JSONArray images = a.getJSONArray("images");
        return new JSONObject().fluentPut("articleId", a.get("articleId")).fluentPut("categoryId", a.get("categoryId"))
                .fluentPut("title", a.get("title")).fluentPut("imageUrl", images == null || images.isEmpty() ? null : images.get(0));
    }

    private static JSONObject article(String id) throws LocalServer.Fail {
        JSONObject a;
        try {
            a = articles.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            throw new LocalServer.Fail(400, "参数错误 articleId");
        }
        if (a == null) {
            throw new LocalServer.Fail(404, "文章不存在");
        }
        return a;
    }

    private static JSONObject weMediaOrNull(String id) {
        for (Object o : seed.getJSONArray("weMedias")) {
            if (id.equals(((JSONObject) o).getString("weMediaId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject weMedia(String id) throws LocalServer.Fail {
        JSONObject w = weMediaOrNull(id);
        if (w == null) {
            throw new LocalServer.Fail(404, "作者不存在");
        }
        return w;
    }

    private static JSONArray vote(String voteId) throws LocalServer.Fail {
        JSONArray options = seed.getJSONObject("votes").getJSONArray(voteId);
        if (options == null) {
            throw new LocalServer.Fail(404, "投票不存在");
        }
        return options;
    }

    private static Set<String> subs(String token) {
        return token == null ? new HashSet<>() : subscriptions.getOrDefault(token, new HashSet<>());
    }

    private static String user(LocalServer.Request r) throws LocalServer.Fail {
        String token = r.get("authToken");
        if (token == null || token.isEmpty()) {
            throw new LocalServer.Fail(401, "请先登录");
        }
        return token;
    }
}
