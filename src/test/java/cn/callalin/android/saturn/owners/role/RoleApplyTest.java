/*
 * Tests applying for a role on a tag. The first test gives the role list hand-built tag data with
 * a leader and no managers, checks the leader and the follow status, and checks that applying as a
 * low-level user opens a dialog giving the level needed. The second test drives the reason form
 * through too short, too long and valid input, and checks that only the valid one reaches the
 * server, trimmed and with its role.
 */
package cn.callalin.android.saturn.owners.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.sdk.data.TalentCardJsonData;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;
import localserver.SaturnOwnersEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RoleApplyTest extends SaturnTesting {

    @Test
    public void theLeaderListShowsFollowStatusAndALowLevelUserIsToldWhyHeCannotApply() {
        login("20002", "小美爱开车");
        UserSimpleJsonData leader = new UserSimpleJsonData();
        leader.setUserId("20001");
        leader.setName("老司机阿强");
        TalentCardJsonData daren = new TalentCardJsonData();
        daren.setLeader(leader);
        daren.setManagers(Collections.emptyList());
        // Tag 102, the same tag whose role the second test applies for.
        TagDetailJsonData data = new TagDetailJsonData(102, 9, "卡罗拉");
        data.setDarenSimple(daren);
        RoleListActivity.start(1, data);
        RoleListActivity list = started(RoleListActivity.class);
        layout(list);
        // The follow status comes back after the list loads, so it is waited on before the leader
        // name is checked.
        waitFor(() -> layout(list) && text(list.getWindow().getDecorView(), "已关注") != null);
        assertNotNull(text(list.getWindow().getDecorView(), "老司机阿强"));
        // The signed-in user's level is below 3, so applying only shows the dialog.
        list.findViewById(R.id.apply).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "等级达到3级才能申请会长"));
    }

    @Test
    public void theReasonMustHave30To140CharactersAndIsSentOnce() {
        login("20002", "小美爱开车");
        RoleApplyActivity.startApply(2, 102);
        // startApply does not start the form immediately, so the test waits until an activity is
        // queued.
        waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        RoleApplyActivity form = started(RoleApplyActivity.class);
        EditText input = form.findViewById(R.id.apply_input);
        // 29 characters, one under the minimum.
        input.setText(repeat(29));
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "至少要填30个字哦～".equals(ShadowToast.getTextOfLatestToast()));
        // 141 characters, one over the maximum.
        input.setText(repeat(141));
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "不能超过140个字哦～".equals(ShadowToast.getTextOfLatestToast()));
        // Neither rejected reason was sent.
        assertTrue(SaturnOwnersEndpoints.applications().isEmpty());
        // Two spaces on each side make 34 characters, of which 30 remain after trimming.
        input.setText("  " + repeat(30) + "  ");
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> form.isFinishing() && "发送申请成功, 请等待管理员审核".equals(ShadowToast.getTextOfLatestToast()));
        // The stored content has the padding stripped.
        assertEquals(repeat(30), SaturnOwnersEndpoints.applications().get(0).getString("content"));
        assertEquals(2, SaturnOwnersEndpoints.applications().get(0).getIntValue("role"));
    }

    /**
     * Repeats one CJK character n times, so the string's length is exactly n characters.
     */
    private static String repeat(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('字');
        }
        return sb.toString();
    }
}
