/*
 * Runs the car certification form that TagDetailNavigator.openCarAuth opens inside a
 * FragmentContainerActivity. Plate data reaches the form through a local broadcast, and dates
 * through the date-set callback of the latest dialog. Outcomes are read from toasts, the
 * confirmation dialog and SaturnOwnersEndpoints.certificationsOf, which lists the certifications
 * stored for a user. open must run before the other helpers are used, since it registers
 * OwnersLinkProvider and sets the shared activity field that the assertions read.
 */
package cn.callalin.android.saturn.owners.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.callalin.takepicture.TakeLicenseActivity;
import com.callalin.takepicture.api.ParseLicenseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.owners.common.OwnersLinkProvider;
import localserver.SaturnOwnersEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CarCertificationTest extends SaturnTesting {
    private FragmentContainerActivity activity;

    private View open() {
        Robolectric.setupContentProvider(OwnersLinkProvider.class);
        TagDetailNavigator.openCarAuth("个人资料");
        activity = started(FragmentContainerActivity.class);
        layout(activity);
        return activity.getWindow().getDecorView();
    }

    /**
     * Clicks the value cell, the second child of the row holding the label, and then calls the
     * date picker's date-set listener directly. The month is zero-based, so month 0 shows as month
     * 01 in the row.
     */
    private static void pickDate(View root, String row, int year, int month, int day) {
        ((android.view.ViewGroup) text(root, row).getParent()).getChildAt(1).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ((ShadowDatePickerDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getOnDateSetListenerCallback().onDateSet(null, year, month, day);
    }

    /**
     * Builds parsed licence data holding just the plate and sends it in the
     * ACTION_TAKE_LICENSE_FINISH broadcast; the form shows the plate once it arrives.
     */
    private static void fill(View root, String carNo) {
        ParseLicenseData data = new ParseLicenseData();
        data.setCarno(carNo);
        LocalBroadcastManager.getInstance(root.getContext()).sendBroadcast(new Intent("ACTION_TAKE_LICENSE_FINISH").putExtra("KEY_TAKE_LICENSE_PARSED_DATA", data));
    }

    @Test
    public void theLicencesPlateIsCertifiedAndACarHeldByAnotherIsAppealed() {
        login("20002", "小美爱开车");
        View root = open();
        ((View) text(root, "拍摄行驶证").getParent()).performClick();
        // Tapping the capture row starts TakeLicenseActivity for a result; the test never answers
        // that request and fills the plate through the broadcast instead.
        assertEquals(TakeLicenseActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        fill(root, "京A12345");
        waitFor(() -> text(root, "京A12345") != null);
        pickDate(root, "注册日期", 2020, 0, 5);
        pickDate(root, "发证日期", 2020, 0, 6);
        assertEquals("2020-01-06", ((TextView) ((android.view.ViewGroup) text(root, "发证日期").getParent()).getChildAt(1)).getText().toString());
        text(root, "提交认证").performClick();
        // Waits until the latest dialog is no longer a date picker and is showing, which is the
        // submit confirmation; its positive button sends the form.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof DatePickerDialog) && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The stored certification has status 1 and carries the appeal reason saying another user
        // has already certified this car.
        JSONObject cert = SaturnOwnersEndpoints.certificationsOf("20002").getJSONObject(0);
        assertEquals(1, cert.getIntValue("status"));
        assertEquals("该车辆已被其他车友认证，如有疑问可申诉", cert.getString("appealReason"));
        // The header shows car, plate and pending review as one text, which needs a fresh layout
        // to appear.
        waitFor(() -> layout(activity) && text(root, "我的车\n京A12345\n审核中") != null);
    }

    @Test
    public void aMissingPlateAndDatesInTheWrongOrderAreRefused() {
        login("20002", "小美爱开车");
        View root = open();
        text(root, "提交认证").performClick();
        waitFor(() -> "请填写车牌号".equals(ShadowToast.getTextOfLatestToast()));
        fill(root, "沪B88888");
        waitFor(() -> text(root, "沪B88888") != null);
        // A registration month index of 5 against an issue month index of 0 in the same year puts
        // the dates in the wrong order, so submitting is refused and nothing is stored.
        pickDate(root, "注册日期", 2021, 5, 1);
        pickDate(root, "发证日期", 2021, 0, 1);
        text(root, "提交认证").performClick();
        waitFor(() -> "发证日期不能早于注册日期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SaturnOwnersEndpoints.certificationsOf("20002").isEmpty());
    }
}
