/*
 * Runs the feature pipeline against the local server's PlatformEndpoints. A JupiterManager from
 * the process-wide JupiterHub turns each catalogued event into a feature through its handler. Once
 * PushService has registered a device, features are uploaded under a key built from the feature
 * set and the push id, and the device gets matching tags. A second event followed by uploadAll
 * replaces the tag. A standalone JupiterProperties shows the checks applied to feature names and
 * value types.
 */
package cn.callalin.android.jupiter;

import static cn.callalin.android.push.PushTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.callalin.android.core.api.params.ExtraParams;
import cn.callalin.android.jupiter.event.EventCatalog;
import cn.callalin.android.jupiter.event.JupiterEvent;
import cn.callalin.android.push.PushPreferences;
import cn.callalin.android.push.PushService;
import cn.callalin.android.push.PushTesting;
import localserver.LocalServer;
import localserver.PlatformEndpoints;

/** An event becomes a feature; once push registers, pending features go to the server and become push tags; a change swaps the tag. */
@RunWith(RobolectricTestRunner.class)
public class JupiterTest {
    /**
     * Starts the server once for the class, before any test here.
     */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** The hub lives as long as the process; the tests after this one build URLs without its parameter. */
    @AfterClass
    public static void dropHubParam() throws ReflectiveOperationException {
        Field params = ExtraParams.class.getDeclaredField("PARAMS");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(null)).remove("_j");
    }

    @Test
    public void eventsBecomeUploadedFeaturesAndTags() throws Exception {
        PushTesting.start();
        PushTesting.login("u3");
        // The catalog lists only choose_exam, which is why open_app is rejected below with
        // IllegalArgumentException.
        JupiterManager manager = JupiterHub.getDefault().getOrCreateManager("exam", new PropertyStore("jupiter"), new EventCatalog("choose_exam"));
        manager.addHandler(new EventHandler() {
            @Override
            public boolean interested(String eventName) {
                return true;
            }

            @Override
            public void handle(JupiterEvent event, JupiterProperties features) {
                // Every event is accepted, and the feature "exam" is set to a one-element list
                // holding the event's label.
                features.set("exam", List.of(event.params.get("label")));
            }
        });
        manager.dispatchEvent(new JupiterEvent("choose_exam", Map.of("label", "一建")));
        assertThrows(IllegalArgumentException.class, () -> manager.dispatchEvent(new JupiterEvent("open_app", Map.of())));

        PushService.getInstance().init();
        // The upload key and the device record both use the push id, so the test waits for
        // registration before looking for either.
        waitFor(PushService.getInstance()::isRegistered);
        // For push id P, the key is "__user_features_exam/P".
        String key = "__user_features_exam/" + PushPreferences.getPushId();
        waitFor(() -> PlatformEndpoints.features.containsKey(key));
        JSONObject device = PlatformEndpoints.devices.get(PushPreferences.getPushId());
        assertEquals(List.of("一建"), PlatformEndpoints.features.get(key).getJSONArray("exam"));
        waitFor(() -> ((Collection<?>) device.get("tags")).contains("exam:一建"));

        manager.dispatchEvent(new JupiterEvent("choose_exam", Map.of("label", "二建")));
        JupiterHub.getDefault().uploadAll("token-u3");
        // The tags must equal exactly {exam:二建}, so the older exam:一建 tag has to be removed, not
        // kept beside the new one.
        waitFor(() -> Set.of("exam:二建").equals(device.get("tags")));
        assertEquals(List.of("二建"), PlatformEndpoints.features.get(key).getJSONArray("exam"));

        // Only features of the feature file, each in its type; only indexed ones become tags.
        JupiterProperties features = new JupiterProperties("__user_features_t");
        assertThrows(IllegalArgumentException.class, () -> features.set("unknown", List.of("1")));
        assertThrows(NumberFormatException.class, () -> features.set("study_days", List.of("七")));
        features.set("study_days", List.of("7"));
        // study_days is accepted as a number but is not pushable, so it would not become a tag.
        assertEquals(false, features.getPropertiesCopy().get("study_days").pushable);
    }
}
