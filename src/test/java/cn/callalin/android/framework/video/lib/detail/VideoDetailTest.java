/*
 * Runs the video detail screen against LocalServer. It loads videos 101 and 102 through
 * VideoListByIdsRequest, then opens VideoDetailActivity on them from a plain host activity. It
 * checks the first row's fields, a like that VideoEndpoints counts on the server, and the toast
 * for the second video. Config and a user with token "token-u1" are set before the request, so the
 * request and the like both go out under that token. The class's own waitFor pumps the main looper
 * between checks.
 */
package cn.callalin.android.framework.video.lib.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.framework.video.lib.R;
import cn.callalin.android.framework.video.lib.api.VideoListRepository;
import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.common.model.entity.ItemListHolder;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import localserver.LocalServer;
import localserver.VideoEndpoints;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class.
        LocalServer.start();
    }

    /**
     * Polls up to 500 times. Each round advances the main looper by 20 ms and sleeps 10 ms of real
     * time so background work can progress. If the condition still fails after about five seconds
     * of sleeping, the last assertTrue fails the test.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theServersVideosPageWithLikesKeptByTheServerAndUnreviewedOnesLocked() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        AuthUser user = new AuthUser();
        user.setAuthToken("token-u1");
        AccountManager.getInstance().loginSucceed(user);
        // The callback stores its result in a one-element array, because a local captured by the
        // anonymous class must be effectively final.
        Object[] loaded = new Object[1];
        // The two failure callbacks are empty, so a failed request shows only as waitFor timing
        // out.
        new VideoListByIdsRequest("101,102").load(new ApiCallback<ItemListHolder<Video>>() {
            public void onFailure(String msg) { }

            public void onApiError(int code, String msg) { }

            public void onApiSuccess(ItemListHolder<Video> result) {
                loaded[0] = result;
            }
        });
        waitFor(() -> loaded[0] != null);
        // start only records the intent on the host's shadow. That intent is read back and used to
        // build the detail activity.
        VideoDetailActivity.start(host, new VideoListRepository(((ItemListHolder<Video>) loaded[0]).getItemList()), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // visible() attaches the window so the RecyclerView lays out its rows.
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().visible().get();
        RecyclerView list = detail.findViewById(R.id.video_detail_list);
        waitFor(() -> list.getChildCount() > 0 && detail.findViewById(R.id.loading).getVisibility() == View.GONE);
        View row = list.getChildAt(0);
        assertEquals("@老司机", text(row, R.id.video_user_name));
        assertEquals("新车试驾", text(row, R.id.video_title));
        assertEquals("#试驾", text(row, R.id.video_tag));
        // 12 is the like count the server holds for video 101 before the click.
        assertEquals("12", text(row, R.id.video_like_count));

        row.findViewById(R.id.video_like).performClick();
        // The like must raise the server's count from 12 to 13 and record the pair "token-u1:101"
        // in VideoEndpoints.likes.
        waitFor(() -> VideoEndpoints.videos.get(101L).getIntValue("likeCount") == 13);
        assertTrue(VideoEndpoints.likes.contains("token-u1:101"));
        assertEquals("13", text(list.getChildAt(0), R.id.video_like_count));

        list.scrollToPosition(1);
        // The holder for position 1 exists only after the scroll has been laid out, hence the
        // wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("停车入库技巧", text(second, R.id.video_title));
        assertEquals("9999", text(second, R.id.video_like_count));
        second.findViewById(R.id.video_like).performClick();
        // Idling the main looper runs the posted work, so the latest toast is the one from this
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频还未审核，暂时不能操作", ShadowToast.getTextOfLatestToast());
    }
}
