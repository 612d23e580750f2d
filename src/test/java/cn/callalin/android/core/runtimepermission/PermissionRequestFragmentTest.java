/*
 * Checks the runtime permission flow through PermissionUtils.requestPermissions and the guide
 * dialog. Robolectric shadows grant permissions, set rationale flags and replay the system's
 * answer into the activity. The one-slot result array receives whatever a callback was given, so
 * each test can read it after the call returns.
 */
package cn.callalin.android.core.runtimepermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.permission.model.PermissionGuideModel;
import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.core.runtimepermission.dialog.PermissionGuideDialog;
import cn.callalin.android.core.utils.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestFragmentTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;
    private FragmentActivity activity;
    /**
     * A one-element array lets the lambda callbacks write the result; JUnit builds a new test
     * object for each method, so every test starts with it empty.
     */
    private final PermissionsResult[] result = new PermissionsResult[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() drives the activity to resumed, so fragments can be added to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void heldPermissionsAreAnsweredWithoutAsking() {
        shadowOf(app).grantPermissions(CAMERA);
        // CAMERA is already held, so the callback has run by the time the call returns and no
        // system request is recorded.
        PermissionUtils.requestPermissions(activity, r -> result[0] = r, CAMERA);
        assertTrue(result[0].getGrantedAll());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void answerTellsGrantedAskAgainAndDeniedForGood() {
        // STORAGE is flagged as one the app should explain; the result later reports that as
        // may-ask-again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        PermissionUtils.requestPermissions(activity, r -> result[0] = r, CAMERA, STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Nothing is reported until the system's answer arrives.
        assertNull(result[0]);

        // the user allows the camera and refuses the rest
        shadowOf(app).grantPermissions(CAMERA);
        // The shadow grant and the result array agree, so the outcome is the same whichever source
        // the flow reads; order in the array follows the request: camera, storage, location.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(result[0].getGrantedAll());
        assertTrue(result[0].getList().get(0).getGranted());
        // Index 1, storage, was refused with the rationale flag set, so the user may be asked
        // again; index 2, location, has no flag and counts as refused for good.
        assertTrue(result[0].getList().get(1).getShouldShowRequest());
        assertFalse(result[0].getList().get(2).getShouldShowRequest());
        // Idling the main looper lets the pending fragment removal run, after which the request
        // fragment is no longer found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionRequestFragment.TAG));
    }

    @Test
    public void guideDialogTellsWhetherItsButtonClosedIt() {
        Boolean[] closed = new Boolean[1];
        // The callback receives whether the dialog was closed by its button.
        PermissionGuideDialog.show(activity.getSupportFragmentManager(),
                new PermissionGuideModel("温馨提示", "开启相机权限", "知道了", new ArrayList<>()), r -> closed[0] = r);
        // Idle so the dialog fragment's transaction commits and the dialog is actually shown.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle again so the dismissal and its callback run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
    }
}
