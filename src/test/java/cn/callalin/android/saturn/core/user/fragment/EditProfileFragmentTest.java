/*
 * Opens the profile editor through UrlNavigator user/edit links for user 20002 and checks the
 * effect on the held user record. One test passes hideItem=368 and expects the description row
 * hidden and the gender row shown, then changes gender once the page has loaded the profile. The
 * other test picks an album image, runs it through ClipActivity, and expects the avatar to become
 * a path containing /20002-. Activity results are fed back by hand with Robolectric's
 * receiveResult, since no real picker runs.
 */
package cn.callalin.android.saturn.core.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.user.clip.ClipActivity;

@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest extends SaturnTesting {
    @Test
    public void theMinePageLinkOpensTheEditorWhoseGenderChoiceTheServerKeeps() {
        login("20002", "小美爱开车");
        assertTrue(UrlNavigator.navigate("http://user.example/user/edit?hideItem=368"));
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.edit_desc).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_gender).getVisibility());

        // the page's own fetch of the profile (女) replaces its user: a choice made before it would be lost
        waitFor(() -> text(activity.getWindow().getDecorView(), "女") != null);
        activity.findViewById(R.id.edit_gender).findViewById(R.id.user_edit_line).performClick();
        // Item 0 of the gender list is the choice that must end up stored as Male.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "Male".equals(held("users", "callalinId", "20002").getString("gender")));
    }

    @Test
    public void anAlbumPhotoIsClippedAndBecomesTheAvatar() throws Exception {
        login("20002", "小美爱开车");
        UrlNavigator.navigate("http://user.example/user/edit");
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        activity.findViewById(R.id.user_avatar_line).performClick();
        // Item 1 of the avatar dialog is the album choice, which must start SelectImageActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        // A real 120×80 PNG is written to the cache directory so that the clip step has a
        // decodable image to work on.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is simulated with RESULT_OK and a one-path list under the
        // image_selected extra.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_selected", new ArrayList<>(List.of(photo.getPath()))));

        Intent clip = shadowOf(activity).getNextStartedActivity();
        // ClipActivity is built from the very intent the editor started. Its 使用 button sets the
        // result code and intent that are handed back to the editor on the next line.
        ClipActivity clipper = Robolectric.buildActivity(ClipActivity.class, clip).setup().get();
        text(clipper.getWindow().getDecorView(), "使用").performClick();
        shadowOf(activity).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        // The avatar is awaited, not asserted, because the upload and profile save finish after
        // the result is delivered.
        waitFor(() -> held("users", "callalinId", "20002").getString("avatar").contains("/20002-"));
    }
}
