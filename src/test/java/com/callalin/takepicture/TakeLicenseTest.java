package com.callalin.takepicture;

import static cn.callalin.android.push.PushTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callalin.takepicture.api.ParseLicenseData;
import com.flurgle.camerakit.CameraViewCompat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.takepicture.lib.R;
import localserver.LocalServer;
import localserver.PlatformEndpoints;

/** PLT-23: a photo the server cannot read is taken again; a licence from the album is read and handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeLicenseTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void photoFailsAlbumLicenceIsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter() {{
            addAction("ACTION_TAKE_LICENSE_FAIL");
            addAction("ACTION_TAKE_LICENSE_FINISH");
        }});
        File licence = new File(app.getCacheDir(), "licence.png");
        try (InputStream in = LocalServer.class.getResourceAsStream("data/licence.png")) {
            Files.write(licence.toPath(), in.readAllBytes());
        }

        FragmentActivity caller = Robolectric.setupActivity(FragmentActivity.class);
        TakeLicenseActivity.launchForResult(caller, "car-licence", "u1/licence");
        Activity activity = Robolectric.buildActivity(TakeLicenseActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View shutter = activity.findViewById(R.id.take_license_shutter);
        waitFor(() -> shutter.getVisibility() == View.VISIBLE);

        CameraViewCompat.scene = null;
        shutter.performClick();
        waitFor(() -> broadcasts.contains("ACTION_TAKE_LICENSE_FAIL"));
        assertEquals(View.GONE, shutter.getVisibility());
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("loading_dialog");
        ((ViewGroup) dialog.getView()).getChildAt(2).performClick();
        waitFor(() -> shutter.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.take_license_open_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> selected = new ArrayList<>(List.of(licence.getPath()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_selected", selected));
        waitFor(activity::isFinishing);
        ParseLicenseData data = (ParseLicenseData) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_TAKE_LICENSE_PARSED_DATA");
        assertEquals("京A12345", data.getCarno());
        assertTrue(broadcasts.contains("ACTION_TAKE_LICENSE_FINISH"));
        assertTrue(PlatformEndpoints.buckets.containsKey("car-licence/u1/licence"));
    }
}
