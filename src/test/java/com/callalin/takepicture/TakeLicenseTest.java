/*
 * Drives TakeLicenseActivity under Robolectric against the local server that server() starts once
 * for the whole class. Before each test, open() records the FAIL and FINISH local broadcasts,
 * launches the activity for a result from a plain FragmentActivity with the arguments
 * "car-licence" and "u1/licence", and waits until its shutter shows. The first test shoots with
 * CameraViewCompat.scene set to null and expects the FAIL broadcast. It then retries through the
 * loading dialog, sets scene to a JPEG with the licence drawn inside the mask's frame, and shoots
 * again. The second test hands the same image back as the album picker's result. Both end in
 * isReadAndHandedBack(), and every wait goes through waitFor(), which pumps the main looper and
 * sleeps so background work can finish.
 */
package com.callalin.takepicture;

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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callalin.takepicture.api.ParseLicenseData;
import com.callalin.takepicture.view.MaskView;
import com.flurgle.camerakit.CameraViewCompat;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.takepicture.lib.R;
import localserver.LocalServer;
import localserver.PlatformEndpoints;

/** A photo the server cannot read is taken again; a licence held in the frame or picked from the album is read and handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeLicenseTest {
    private Application app;
    /**
     * Action names in arrival order; the test asserts only whether an action is present, so
     * repeats do no harm.
     */
    private final List<String> broadcasts = new ArrayList<>();
    private Activity activity;
    private View shutter;

    @BeforeClass
    public static void server() {
        // Static and run once per class, so both tests share one server and whatever it has
        // stored.
        LocalServer.start();
    }

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        // Granted on the shadow application before the activity below is built, so the permission
        // is already held when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registered before the activity exists, so no broadcast it sends during setup can be
        // missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter() {{
            addAction("ACTION_TAKE_LICENSE_FAIL");
            addAction("ACTION_TAKE_LICENSE_FINISH");
        }});
        // Robolectric only records startActivity calls, so the Intent built by launchForResult is
        // taken back from the caller's shadow and used to build the real activity. Its extras
        // carry "car-licence" and "u1/licence", which later show up joined as the bucket key
        // "car-licence/u1/licence".
        FragmentActivity caller = Robolectric.setupActivity(FragmentActivity.class);
        TakeLicenseActivity.launchForResult(caller, "car-licence", "u1/licence");
        activity = Robolectric.buildActivity(TakeLicenseActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shutter = activity.findViewById(R.id.take_license_shutter);
        // Both tests rely on open() returning only once the shutter is visible; waitFor fails the
        // test if that takes more than 15 s.
        waitFor(() -> shutter.getVisibility() == View.VISIBLE);
    }

    /** Taps the shutter until the camera, opened in the background, takes the picture and hides it. */
    private void shoot() {
        // A click that changes nothing is repeated on the next poll. The loop stops at the first
        // check that sees GONE.
        waitFor(() -> {
            shutter.performClick();
            return shutter.getVisibility() == View.GONE;
        });
    }

    /**
     * The shared ending of both tests: the result must be set before the activity finishes, the
     * FINISH broadcast must have arrived, and the upload must sit on the server under the key
     * built from the two launch arguments.
     */
    private void isReadAndHandedBack() {
        waitFor(activity::isFinishing);
        // The cast needs the extra to be a ParseLicenseData. If no result was set, getResultIntent
        // gives null and the test fails with an exception rather than an assertion.
        ParseLicenseData data = (ParseLicenseData) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_TAKE_LICENSE_PARSED_DATA");
        assertEquals("京A12345", data.getCarno());
        assertTrue(broadcasts.contains("ACTION_TAKE_LICENSE_FINISH"));
        assertTrue(PlatformEndpoints.buckets.containsKey("car-licence/u1/licence"));
    }

    @Test
    public void aBlankPhotoIsTakenAgainAndTheLicenceInTheFrameIsRead() throws Exception {
        // With no scene, the shot is the unreadable photo the test name calls blank.
        CameraViewCompat.scene = null;
        shoot();
        waitFor(() -> broadcasts.contains("ACTION_TAKE_LICENSE_FAIL"));
        // After a failure the shutter stays hidden until the user retries, so a visible shutter
        // here would mean the activity reset on its own.
        assertEquals(View.GONE, shutter.getVisibility());
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("loading_dialog");
        ((ViewGroup) dialog.getView()).getChildAt(2).performClick();
        waitFor(() -> shutter.getVisibility() == View.VISIBLE);

        View lens = activity.findViewById(R.id.take_license_camera);
        // Sized like the camera view, so the mask's rectangle, which is in the same coordinates,
        // can be used directly as the destination.
        Bitmap scene = Bitmap.createBitmap(lens.getWidth(), lens.getHeight(), Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.DKGRAY);
        Rect frame = new Rect();
        ((MaskView) activity.findViewById(R.id.take_license_mask)).getImageRect().round(frame);
        // The resource path is relative to the localserver package. A null source rectangle scales
        // the whole image into frame.
        new Canvas(scene).drawBitmap(BitmapFactory.decodeStream(LocalServer.class.getResourceAsStream("data/licence.png")), null, frame, null);
        // Written to the cache dir because the static field holds a File, not a Bitmap.
        CameraViewCompat.scene = new File(app.getCacheDir(), "scene.jpeg");
        try (FileOutputStream out = new FileOutputStream(CameraViewCompat.scene)) {
            scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shoot();
        isReadAndHandedBack();
    }

    @Test
    public void aLicenceFromTheAlbumIsRead() throws Exception {
        // The picker hands back file paths, so the resource is first copied to a real file.
        File licence = new File(app.getCacheDir(), "licence.png");
        try (InputStream in = LocalServer.class.getResourceAsStream("data/licence.png")) {
            Files.write(licence.toPath(), in.readAllBytes());
        }
        activity.findViewById(R.id.take_license_open_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> selected = new ArrayList<>(List.of(licence.getPath()));
        // Delivers RESULT_OK to the activity as if the picker had returned, under the same
        // "image_selected" key the picker stub uses.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_selected", selected));
        isReadAndHandedBack();
    }

    /**
     * Polls for at most 15000 ms. The condition is checked before the deadline, so one already
     * true passes without any idling. Each miss runs main-thread tasks due in the next 10 ms of
     * looper time, then sleeps 10 ms of real time so worker threads can progress. Interrupts are
     * swallowed and polling goes on. met keeps the last result, so a timeout fails the assertTrue.
     */
    private static void waitFor(BooleanSupplier done) {
        boolean met;
        for (long end = System.currentTimeMillis() + 15000; !(met = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(met);
    }
}
