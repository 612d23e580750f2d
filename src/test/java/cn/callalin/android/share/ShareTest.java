/*
 * Runs each share entry point of the app and checks the ShareData it hands to the next screen.
 * share() goes through ShareManager with a place key and channel. shared() runs any share action,
 * polls until an activity is started or a toast appears, then returns the started intent, or null
 * when only a toast came. installWeixin() registers a package carrying the signature the Weixin
 * SDK compares against, so Weixin channels treat it as installed. Tests then build the assist or
 * entry activities from those intents and expect the success toast and the activity finishing.
 */
package cn.callalin.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.ShareHelper;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.utils.SaturnShareUtils;
import cn.callalin.android.share.callalin_share_sdk.activity.QQAssistActivity;
import cn.callalin.android.share.callalin_share_sdk.activity.SinaAssistActivity;
import cn.callalin.android.share.callalin_share_sdk.activity.WXAssistActivity;
import cn.callalin.android.share.callalin_share_sdk.data.ShareData;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResourceFactory;
import cn.callalin.android.share.refactor.ShareChannel;
import cn.callalin.android.share.refactor.ShareManager;
import cn.callalin.android.share.refactor.ShareType;
import cn.solvotra.android.erjiankaoshi.wxapi.WXEntryActivity;
import helper.ShareDialog;
import ly.ShareTracker;
import localserver.LocalServer;
import support.DefaultShareListener;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
    }

    /** Shares the mine tab's content the way its share row does, and waits for the next screen. */
    private Intent share(String placeKey, ShareChannel channel) {
        return shared(() -> ShareManager.getInstance().share(new ShareManager.Params(placeKey).setShareChannel(channel), new DefaultShareListener()));
    }

    /** Runs a caller's share and returns the screen it opens. */
    private Intent shared(Runnable share) {
        share.run();
        // Stops at the first started activity or toast, or after 300 rounds of about 10 ms. Tests
        // that share twice reset ShadowToast first, so an earlier toast cannot end the wait early.
        for (int i = 0; i < 300 && shadowOf(app).peekNextStartedActivity() == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
        // getNextStartedActivity removes the intent from Robolectric's queue, so later reads see
        // only newer starts; it returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException ignored) {
        }
    }

    @Test
    public void shareToQqFromTheMineTab() {
        Intent intent = share("selnotia-common", ShareChannel.QQ);
        assertEquals(QQAssistActivity.class.getName(), intent.getComponent().getClassName());
        ShareData data = (ShareData) intent.getSerializableExtra("BaseAssistActivity.share_data");
        assertEquals("二建考试 - 备考刷题神器", data.getTitle());
        Activity activity = Robolectric.buildActivity(QQAssistActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static ShareData data(Intent intent) {
        return (ShareData) intent.getSerializableExtra("BaseAssistActivity.share_data");
    }

    private void installWeixin() throws Exception {
        // The expected signature is read by reflection from a non-public static field, so the fake
        // package matches whatever value the SDK compares against.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.signatures = new Signature[]{new Signature((String) field.get(null))};
        weixin.applicationInfo = new ApplicationInfo();
        weixin.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
    }

    @Test
    public void weixinAnswersThroughTheAppsEntryActivity() throws Exception {
        installWeixin();
        Intent intent = share("selnotia-common", ShareChannel.WEIXIN_MOMENT);
        assertEquals(WXAssistActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the assist activity's lifecycle, during which it starts an intent addressed
        // to the Weixin package.
        Robolectric.buildActivity(WXAssistActivity.class, intent).setup();
        Intent toWeixin = shadowOf(app).getNextStartedActivity();
        assertNotNull(toWeixin);
        assertEquals("com.tencent.mm", toWeixin.getComponent().getPackageName());
        // Creating the Weixin-side entry activity from that intent makes it answer by starting the
        // app's own WXEntryActivity, which reports the result.
        Robolectric.buildActivity(com.tencent.mm.plugin.base.stub.WXEntryActivity.class, toWeixin).create();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weiboAnswersAsNewIntentAndFailuresReachTheUser() {
        Intent intent = share("selnotia-common", ShareChannel.SINA);
        assertEquals(SinaAssistActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(SinaAssistActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // An unknown place key opens no screen, so shared() returns null and the failure reason
        // reaches the user as a toast.
        assertEquals(null, share("no-such-place", ShareChannel.QQ));
        assertEquals("分享失败：没有这个分享位置", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // This test never calls installWeixin, so the WEIXIN channel fails with the not-installed
        // toast.
        assertEquals(null, share("selnotia-common", ShareChannel.WEIXIN));
        assertEquals("分享失败：未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticleShareCarriesTheArticleAndItsPicture() {
        cn.callalin.android.qichetoutiao.lib.ShareManager.ShareData article = cn.callalin.android.qichetoutiao.lib.ShareManager.getDefaultShareData();
        // The article's picture is a bitmap resource, and the test requires it to be written to a
        // non-empty file whose path goes into ShareData.
        article.shareResource = ShareResourceFactory.fromBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Map<String, String> extra = new HashMap<>();
        extra.put("articleId", "7001");
        ShareData data = data(shared(() -> ShareHelper.share(article, ShareChannel.QQ, extra, null)));
        // The articleId from the extra map ends up as the click URL's query parameter.
        assertEquals("https://share.example/toutiao/article?articleId=7001", data.getClickUrl());
        assertTrue(new File(data.getShareImagePath()).length() > 0);
    }

    @Test
    public void aTopicShareCarriesTheTopic() throws Exception {
        installWeixin();
        TopicDetailDataService topic = new TopicDetailDataService(new TopicDetailParams(5002, 102));
        // TopicDetailParams is built with 5002 and 102, but only the topic id appears in the click
        // URL.
        ShareData data = data(shared(() -> SaturnShareUtils.share("帖子详情", topic, false)));
        assertEquals("https://share.example/saturn/topic?topicId=5002", data.getClickUrl());
    }

    @Test
    public void aTagShareCarriesTheTag() throws Exception {
        installWeixin();
        ShareData data = data(shared(() -> SaturnShareUtils.shareTag("https://img.example/tag.png", 102, 1, "卡罗拉")));
        assertEquals("卡罗拉", data.getTitle());
        // Tag id and type become the URL query, the tag name becomes the title, and the image URL
        // is passed on unchanged.
        assertEquals("https://share.example/saturn/tag?tagId=102&tagType=1", data.getClickUrl());
        assertEquals("https://img.example/tag.png", data.getShareImageUrl());
    }

    @Test
    public void theResultPreviewSharesItsPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = new ShareDialog(activity, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), new ShareDialog.Callback());
        // Clicking the dialog's share button is the entry point here. The bitmap given to the
        // dialog becomes an image-type share saved to a file.
        ShareData data = data(shared(() -> dialog.findViewById(cn.selnotia.app.android.R.id.selnotia__share_qq).performClick()));
        assertEquals(ShareType.SHARE_IMAGE, data.getShareType());
        assertTrue(new File(data.getShareImagePath()).length() > 0);
    }

    @Test
    public void aCourseShareCarriesTheCourse() throws Exception {
        installWeixin();
        ShareData data = data(shared(() -> ShareTracker.shareCourse(301, 12, "建设工程法规精讲")));
        assertEquals("建设工程法规精讲", data.getTitle());
        // Course id and package id both go into the click URL, and the course name becomes the
        // title.
        assertEquals("https://share.example/course?courseId=301&coursePackageId=12", data.getClickUrl());
    }
}
