package j4;

import cn.callalin.android.core.webview.core.JsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS bridges every web page gets, registered once at start-up (PayManager's pay bridge); a
 * later bridge for the same host replaces the earlier one.
 */
public class JsBridgeManager {
    private static final JsBridgeManager INSTANCE = new JsBridgeManager();
    private final List<JsBridge> bridges = new ArrayList<>();

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(JsBridge jsBridge) {
        for (int i = bridges.size() - 1; i >= 0; i--) {
            if (bridges.get(i).getHost().equals(jsBridge.getHost())) {
                bridges.remove(i);
            }
        }
        bridges.add(jsBridge);
    }

    public synchronized List<JsBridge> getBridges() {
        return new ArrayList<>(bridges);
    }
}
