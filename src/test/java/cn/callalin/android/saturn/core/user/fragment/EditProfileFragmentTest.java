package cn.callalin.android.saturn.core.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest extends SaturnTesting {
    @Test
    public void theMinePageLinkOpensTheEditorWhoseGenderChoiceTheServerKeeps() {
        login("20002", "小美爱开车");
        assertTrue(UrlNavigator.navigate("http://user.example/user/edit?hideItem=368"));
        FragmentContainerActivity activity = started(FragmentContainerActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.edit_desc).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_gender).getVisibility());

        activity.findViewById(R.id.edit_gender).findViewById(R.id.user_edit_line).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "Male".equals(held("users", "callalinId", "20002").getString("gender")));
    }
}
