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
    private final Object storeLock = new Object();

    public static ClueRetryManager getInstance() {
        return INSTANCE;
    }

    public void saveFailedClue(ClueAddModel model) {
        if (model != null) {
            synchronized (storeLock) {
                List<ClueAddModel> list = getFailedClues();
                list.add(model);
                JsonStore.save(KEY, list);
            }
        }
    }

    public List<ClueAddModel> getFailedClues() {
        return JsonStore.load(KEY, ClueAddModel.class);
    }

    /**
     * Sends the kept leads; those that fail again stay. Runs on a background thread.
     */
    public synchronized void retry(ClueSubmitApi api) {
        List<ClueAddModel> list;
        synchronized (storeLock) {
            list = getFailedClues();
        }
        int taken = list.size();
        list.removeIf(model -> {
            try {
                return Boolean.TRUE.equals(api.submit(model));
            } catch (Exception e) {
                return false;
            }
        });
        synchronized (storeLock) {
            List<ClueAddModel> current = getFailedClues();
            list.addAll(current.subList(taken, current.size()));
            JsonStore.save(KEY, list);
        }
    }
}
