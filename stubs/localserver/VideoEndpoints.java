package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Short videos (paths of cn.callalin.android.framework.video.lib requests), seeded from
 * data/video.json. Users are told apart by authToken: each likes, follows and comments; only a
 * video's owner (ownerToken) may delete it or change its privacy.
 */
public final class VideoEndpoints {
    public static final Map<Long, JSONObject> videos = new HashMap<>();
    public static final Map<Long, JSONObject> states = new HashMap<>();
    /**
     * "token:videoId" liked, "token:userId" followed.
     */
    public static final Set<String> likes = new HashSet<>();
    public static final Set<String> follows = new HashSet<>();
    public static final Map<Long, JSONArray> comments = new HashMap<>();

    static void register() {
        JSONObject seed = LocalServer.seed("video.json");
        videos.clear();
        states.clear();
        likes.clear();
        follows.clear();
        comments.clear();
        for (Object o : seed.getJSONArray("videos")) {
            videos.put(((JSONObject) o).getLong("id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("states")) {
            states.put(((JSONObject) o).getLong("videoId"), (JSONObject) o);
        }
        String base = "/api/open/video/";
        LocalServer.on(base + "get-video-list.htm", r -> {
            String token = r.get("authToken");
            JSONArray list = new JSONArray();
            for (String id : r.require("idList").split(",")) {
                JSONObject video = videos.get(Long.parseLong(id.trim()));
                if (video != null && (!states.get(video.getLong("id")).getBooleanValue("privateVideo")
                        || video.getString("ownerToken").equals(token))) {
                    JSONObject item = new JSONObject(video);
                    item.remove("ownerToken");
                    item.put("liked", likes.contains(token + ":" + video.getLong("id")));
                    list.add(item);
                }
            }
            return new JSONObject().fluentPut("itemList", list);
        });
        LocalServer.on(base + "get-video-state-list.htm", r -> {
            JSONArray list = new JSONArray();
            for (String id : r.require("idList").split(",")) {
                JSONObject video = videos.get(Long.parseLong(id.trim()));
                if (video != null) {
                    JSONObject state = new JSONObject(states.get(video.getLong("id")));
                    state.put("followed", follows.contains(r.get("authToken") + ":" + video.getJSONObject("user").getString("userId")));
                    list.add(state);
                }
            }
            return new JSONObject().fluentPut("itemList", list);
        });
        LocalServer.on(base + "like.htm", r -> {
            JSONObject video = video(r);
            String key = user(r) + ":" + video.getLong("id");
            boolean like = Boolean.parseBoolean(r.require("like"));
            if (like ? likes.add(key) : likes.remove(key)) {
                video.put("likeCount", video.getIntValue("likeCount") + (like ? 1 : -1));
            }
            return new JSONObject().fluentPut("result", true);
        });
        LocalServer.on(base + "comment.htm", r -> {
            JSONObject video = video(r);
            comments.computeIfAbsent(video.getLong("id"), k -> new JSONArray())
                    .add(new JSONObject().fluentPut("authToken", user(r)).fluentPut("content", r.require("content")));
            video.put("commentCount", video.getIntValue("commentCount") + 1);
            return new JSONObject().fluentPut("result", true);
        });
        LocalServer.on(base + "follow.htm", r -> {
            JSONObject video = video(r);
            String userId = r.require("userId");
            if (!userId.equals(video.getJSONObject("user").getString("userId"))) {
                throw new LocalServer.Fail(400, "参数错误 userId");
            }
            follows.add(user(r) + ":" + userId);
            return new JSONObject().fluentPut("succ", true);
        });
        LocalServer.on(base + "delete.htm", r -> {
            JSONObject video = owned(r);
            states.get(video.getLong("id")).put("deleted", true);
            return new JSONObject().fluentPut("succ", true);
        });
        LocalServer.on(base + "set-privacy.htm", r -> {
            JSONObject video = owned(r);
            int status = r.getInt("status", 0);
            if (status != 1 && status != 2) {
                throw new LocalServer.Fail(400, "参数错误 status");
            }
            states.get(video.getLong("id")).put("privateVideo", status == 2);
            return new JSONObject().fluentPut("succ", true);
        });
    }

    private static String user(LocalServer.Request r) throws LocalServer.Fail {
        String token = r.get("authToken");
        if (token == null || token.isEmpty()) {
            throw new LocalServer.Fail(401, "请先登录");
        }
        return token;
    }

    private static JSONObject video(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject video = videos.get(Long.parseLong(r.require("videoId")));
        if (video == null || states.get(video.getLong("id")).getBooleanValue("deleted")) {
            throw new LocalServer.Fail(404, "视频不存在");
        }
        return video;
    }

    private static JSONObject owned(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject video = video(r);
        if (!video.getString("ownerToken").equals(user(r))) {
            throw new LocalServer.Fail(403, "只能管理自己的视频");
        }
        return video;
    }
}
