/*
 * Collects the community zone's data in one task run by CallalinConfig.execute. The suggested tags
 * come from the guess-like endpoint, and a failure there is reported and leaves tagList null. The
 * visit history is read from TagVisitRecorder, with only each tag's id and name filled in. The
 * callback is called at the end of the same task, with no hand-off to another thread.
 */
package cn.callalin.android.saturn.owners.home.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.common.topic.visit.TagVisitRecorder;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The community zone's data: the tags the server suggests, and the tags the user visited (newest
 * first). Loaded in the background; the callback is called there too.
 */
public class CommunityDataService {
    public interface Callback {
        void onCommunityDataLoaded(CommunityData data);
    }

    public static class CommunityData {
        /**
         * Null when the guess-like request failed, so readers must check it.
         */
        public List<MixTagData> tagList;
        /**
         * Never null after loadData, though it may be empty.
         */
        public List<MixTagData> historyList;
    }

    public static class MixTagData {
        public long tagId;
        public String tagName;
        public String logo;
        public String description;
        public int memberCount;
        public String actionUrl;
    }

    public void loadData(final Callback callback) {
        CallalinConfig.execute(() -> {
            CommunityData data = new CommunityData();
            try {
                data.tagList = new Api().guessLike();
            } catch (Exception e) {
                ErrorReporter.e(e);
            }
            data.historyList = new ArrayList<>();
            JSONArray visits = TagVisitRecorder.getVisits();
            for (int i = 0; i < visits.size(); i++) {
                JSONObject visit = visits.getJSONObject(i);
                MixTagData tag = new MixTagData();
                // fastjson's getLongValue gives 0 when the key is missing. Only tagId and tagName
                // are filled; logo, description, memberCount and actionUrl keep their defaults.
                tag.tagId = visit.getLongValue("tagId");
                tag.tagName = visit.getString("name");
                data.historyList.add(tag);
            }
            // Called on the task's own thread, so a callback that touches views must switch
            // threads itself.
            callback.onCommunityDataLoaded(data);
        });
    }

    static class Api extends BaseApi {
        List<MixTagData> guessLike() throws Exception {
            // Parses the response as a list of MixTagData.
            return getDataList("/api/open/tag/guess-like.htm", MixTagData.class);
        }
    }
}
