package cn.solvotra.android.erjiankaoshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/**
 * The program's start, as the README runs it: the manifest's launcher (or -Dstart=Activity class)
 * through the real Application, with the local server up; follows the screens the app opens,
 * clicks -Dclick=text-or-id-name[,…] in turn as each shows (">" swipes the shown pager one page on; "<" presses
 * back; "id-name=text" types into that field; a web page's link text taps that link), goes back to the screen below one that finishes (with its result), prints the screen on top (a web page's text too) and its texts and writes start.png in the build dir (target).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private Activity top;
    /** The screens open, the top one first. */
    private final java.util.Deque<ActivityController<? extends Activity>> shown = new java.util.ArrayDeque<>();
    /** Each web page's address and what the local server answered (null: an error status). */
    private final java.util.Map<String, String> pages = new java.util.HashMap<>();

    @BeforeClass
    public static void server() {
        // up before the Application starts, so its first requests reach it
        System.out.println("START: local server at " + LocalServer.start());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "");
        Intent intent = start.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, start);
        top = launch(intent);
        java.util.List<String> clicks = new java.util.ArrayList<>(java.util.Arrays.asList(System.getProperty("click", "").split(",")));
        clicks.remove("");
        for (int step = 0, steps = 8 + clicks.size(); step < steps; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            if (top.isFinishing() && shadowOf(app).peekNextStartedActivity() == null && !back()) break;
            loadPages(top.getWindow().getDecorView());
            // a screen the app opened shows before the next click
            if (!clicks.isEmpty() && shadowOf(app).peekNextStartedActivity() == null && click(clicks.get(0))) {
                clicks.remove(0);
                continue;
            }
            // answers from the local server come on other threads: give them real time too
            for (long end = System.currentTimeMillis() + 5000; shadowOf(app).peekNextStartedActivity() == null && !top.isFinishing() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && (!clicks.isEmpty() || top.isFinishing())) continue; // what is to be clicked may still be loading
            if (next == null) break;
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // the system's permission prompt: the user allows
                org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(top).getLastRequestedPermission();
                shadowOf(app).grantPermissions(req.requestedPermissions);
                int[] granted = new int[req.requestedPermissions.length];
                System.out.println("START: allowed " + String.join(", ", req.requestedPermissions));
                top.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("START: opened outside the app: " + next);
                break;
            }
            top = launch(next);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) System.out.println("START: last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("START: on top: " + top.getClass().getName() + (root != top.getWindow().getDecorView() ? " (dialog showing)" : ""));
        printTexts(root);
        // under the build dir (-Dbuild.dir, target by default)
        String dir = System.getProperty("build.dir", "target");
        shoot(top.getWindow().getDecorView(), new File(dir, "start.png"));
        if (root != top.getWindow().getDecorView()) shoot(root, new File(dir, "start-dialog.png"));
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (top != null && top.isFinishing()) shown.pop().pause().stop().destroy();
        else if (top != null) shown.peek().pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        shown.push(c);
        System.out.println("START: opened " + cls.getName());
        return c.get();
    }

    /** The top screen finished: the one below comes back, given the result when it asked for one; false when none is left. */
    private boolean back() {
        Activity done = shown.pop().pause().stop().destroy().get();
        if (shown.isEmpty()) return false;
        top = shown.peek().restart().resume().get();
        System.out.println("START: back to " + top.getClass().getName());
        try {
            shadowOf(top).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
        return true;
    }

    private boolean click(String what) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (root == null) root = top.getWindow().getDecorView();
        if (what.equals("<")) {
            System.out.println("START: back");
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else top.onBackPressed();
            return true;
        }
        if (what.contains("=")) { // id-name=text types the text into that field
            View field = find(root, what.substring(0, what.indexOf('=')));
            if (!(field instanceof TextView)) return false;
            System.out.println("START: type into " + what);
            ((TextView) field).setText(what.substring(what.indexOf('=') + 1));
            return true;
        }
        View v = root == null ? null : find(root, what.equals(">") ? "" : what);
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v;
            System.out.println("START: swipe to page " + (pager.getCurrentItem() + 2));
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            return true;
        }
        if (v instanceof WebView) return follow((WebView) v, link(pages.get(((WebView) v).getUrl()), what));
        if (v == null) return false;
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        System.out.println("START: click " + what);
        if (v.getParent() instanceof android.widget.AdapterView) { // a list's row
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            return list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        return v.performClick() || v instanceof android.widget.CompoundButton; // a check box has no click listener
    }

    private View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (what.isEmpty() && v instanceof androidx.viewpager.widget.ViewPager) return v;
        if (v instanceof TextView && what.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof WebView && link(pages.get(((WebView) v).getUrl()), what) != null) return v;
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                if (what.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // of a pager, only the page shown
                if (g instanceof androidx.viewpager.widget.ViewPager && g.getChildAt(i).getLeft() != g.getScrollX()) continue;
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        String html = v instanceof WebView ? pages.get(((WebView) v).getUrl()) : null;
        if (html != null) {
            System.out.println("  [web page " + ((WebView) v).getUrl() + "]");
            for (String line : html.replaceAll("(?s)<(script|title)>.*?</\\1>", "").replaceAll("<[^>]*>", "\n").split("\n")) {
                if (!line.trim().isEmpty()) System.out.println("  " + line.trim().replace("&amp;", "&"));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // of a pager, only the page shown (not those it keeps beside it)
                if (!(v instanceof androidx.viewpager.widget.ViewPager) || child.getLeft() == v.getScrollX()) printTexts(child);
            }
        }
    }

    /** What a device's web view does: fetches each page a web view was given (from the local server) and tells its client. */
    private void loadPages(View v) throws Exception {
        if (v instanceof WebView && ((WebView) v).getUrl() != null && ((WebView) v).getUrl().startsWith("http") && !pages.containsKey(((WebView) v).getUrl())) {
            WebView web = (WebView) v;
            HttpURLConnection c = (HttpURLConnection) new URL(web.getUrl()).openConnection();
            WebViewClient client = shadowOf(web).getWebViewClient();
            System.out.println("START: web page " + web.getUrl() + ": HTTP " + c.getResponseCode());
            if (c.getResponseCode() >= 400) {
                pages.put(web.getUrl(), null);
                if (client != null) client.onReceivedHttpError(web, request(web.getUrl()), new WebResourceResponse("text/html", "utf-8", c.getResponseCode(), "Not Found", null, null));
            } else {
                try (java.io.InputStream in = c.getInputStream()) {
                    pages.put(web.getUrl(), new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                }
                if (client != null) client.onPageFinished(web, web.getUrl());
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) loadPages(((ViewGroup) v).getChildAt(i));
    }

    /** The address of the page's link with this text; null when none. */
    private static String link(String html, String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>").matcher(html == null ? "" : html);
        while (m.find()) if (m.group(2).equals(text)) return m.group(1).replace("&amp;", "&");
        return null;
    }

    /** A tap on a page's link: the page's client may take it (a bridge call), else the web view opens it. */
    private static boolean follow(WebView web, String url) {
        System.out.println("START: page link " + url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, request(url))) web.loadUrl(url);
        return true;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    private void shoot(View v, File out) throws Exception {
        int w = v.getWidth() > 0 ? v.getWidth() : 1080, h = v.getHeight() > 0 ? v.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(bmp));
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("START: screenshot " + out.getPath());
    }
}
