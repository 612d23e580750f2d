package cn.callalin.android.saturn.core.push;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.push.PushService;

/**
 * A push whose text is a community link (http://saturn.nav.app.example/…) opens it instead of a
 * notification.
 */
class PushMessageListener implements PushService.Listener {
    final PushInitializer initializer;

    PushMessageListener(PushInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public boolean onMessage(String title, String content) {
        return content != null && content.startsWith("http://saturn.nav.app.example/") && UrlNavigator.navigate(content);
    }
}
