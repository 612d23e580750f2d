/*
 * Starts the push service at most once per process. The eagerly created singleton guards
 * initialize() with a flag, so later calls neither re-run init() nor register a second
 * PushMessageListener.
 */
package cn.callalin.android.saturn.core.push;

import cn.callalin.android.push.PushService;

public class PushInitializer {
    private static PushInitializer sInstance = new PushInitializer();
    private boolean hadInit;

    private PushInitializer() {
    }

    public static PushInitializer getInstance() {
        return sInstance;
    }

    public void initialize() {
        if (hadInit) {
            return;
        }
        // The flag is set before the service is touched, so if init() throws, later calls still
        // return early and do not retry.
        hadInit = true;

        PushService.getInstance().init();
        PushService.getInstance().addListener(new PushMessageListener(this));
    }
}
