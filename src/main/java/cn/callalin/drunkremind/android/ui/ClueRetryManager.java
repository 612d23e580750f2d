package cn.callalin.drunkremind.android.ui;

import java.util.List;

import cn.callalin.drunkremind.android.lib.data.api.ClueSubmitApi;
import cn.callalin.drunkremind.android.model.ClueAddModel;

/**
 * Leads that could not be sent, kept on the device and sent again with the next lead.
 */
public class ClueRetryManager {
    private static final ClueRetryManager INSTANCE = new ClueRetryManager();
    private static final String KEY = "failed_clues";

    public static ClueRetryManager getInstance() {
        return INSTANCE;
    }

    public void saveFailedClue(ClueAddModel model) {
        if (model != null) {
            List<ClueAddModel> list = getFailedClues();
            list.add(model);
            JsonStore.save(KEY, list);
        }
    }

    public List<ClueAddModel> getFailedClues() {
        return JsonStore.load(KEY, ClueAddModel.class);
    }

    /**
     * Sends the kept leads; those that fail again stay. Runs on a background thread.
     */
    public synchronized void retry(ClueSubmitApi api) {
        List<ClueAddModel> list = getFailedClues();
        list.removeIf(model -> {
            try {
                return Boolean.TRUE.equals(api.submit(model));
            } catch (Exception e) {
                return false;
            }
        });
        JsonStore.save(KEY, list);
    }
}
