package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The local server's answers for the community's new topic editor (publish, tag suggestions). Uses the community's state (SaturnEndpoints).
 */
public final class SaturnNewTopicEndpoints {

    static void register() {
        // Suggested tags for a new topic: those the viewer subscribes to, else the tags most topics are under; five at most.
        LocalServer.on("/api/open/tag/suggestion.htm", r -> {
            String viewer = SaturnEndpoints.viewer(r);
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject tag : SaturnEndpoints.tags.values()) {
                views.add(SaturnEndpoints.tagView(tag, viewer));
            }
            boolean subscribed = views.stream().anyMatch(v -> v.getBooleanValue("subscribed"));
            views.removeIf(v -> subscribed && !v.getBooleanValue("subscribed"));
            views.sort((a, b) -> b.getIntValue("topicCount") - a.getIntValue("topicCount"));
            return new JSONArray(new ArrayList<>(views.subList(0, Math.min(5, views.size()))));
        });
    }
}
