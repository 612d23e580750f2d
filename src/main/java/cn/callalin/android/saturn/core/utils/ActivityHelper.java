/*
 * Static helpers for the community pages. They read the signed-in user from the account manager,
 * and when nobody is signed in they open the login screen with a LoginSmsModel that records where
 * the request came from. They also check whether an activity is still alive, copy profile fields
 * into an update request, format car prices and join strings. Other helpers show or hide the
 * keyboard, scroll lists to the top, feed page results into FetchMoreHelper and save images
 * fetched through Glide. Several methods only delegate to another method here: startLoginIfNeeded,
 * shouldIntercept and shouldBlockPublish all call requireLogin.
 */
package cn.callalin.android.saturn.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.UpdateUserInfo;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.account.data.LoginSmsModel;
import cn.callalin.android.core.api.page.PageResponse;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * Small helpers the community pages share: sign-in checks, keyboard, lists, saving photos.
 */
public class ActivityHelper {

    public static void onEvent(String event) {
        EventStatistics.onEvent(event);
    }

    public static String getString(int resId) {
        return CallalinConfig.getContext().getString(resId);
    }

    public static String getUserId() {
        AuthUser user = AccountManager.getInstance().getCurrentUser();
        // Returns an empty string rather than null when nobody is signed in, so callers can call
        // methods on the result without a null check.
        return user == null ? "" : user.getCallalinId();
    }

    /**
     * Opens the login screen when nobody is signed in; true then, so the caller stops.
     */
    public static boolean requireLogin(String from) {
        if (AccountManager.getInstance().isLogin()) {
            return false;
        }
        // The foreground activity is preferred for opening the login screen; when there is none,
        // the application context is used instead.
        Activity activity = CallalinConfig.getCurrentActivity();
        AccountManager.getInstance().login(activity != null ? activity : CallalinConfig.getContext(), new LoginSmsModel(from));
        return true;
    }

    public static boolean startLoginIfNeeded(String from) {
        return requireLogin(from);
    }

    public static boolean shouldIntercept(String from) {
        return requireLogin(from);
    }

    public static boolean shouldBlockPublish(String from) {
        return requireLogin(from);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so callers can pass an activity that may already be
        // gone and simply skip their UI work.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinished(Activity activity) {
        return isActivityDestroyed(activity);
    }

    public static AlertDialog.Builder createDialogBuilder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }

    public static UpdateUserInfo toUpdateUserInfo(AuthUser user) {
        UpdateUserInfo info = new UpdateUserInfo();
        // A null user yields an empty UpdateUserInfo with no fields set.
        if (user != null) {
            info.setNickname(user.getNickname());
            info.setAvatar(user.getAvatar());
            info.setGender(user.getGender());
            info.setCityCode(user.getCityCode());
            info.setCityName(user.getCityName());
            info.setDescription(user.getDescription());
        }
        return info;
    }

    public static UpdateUserInfo convertAuthUser(AuthUser user) {
        return toUpdateUserInfo(user);
    }

    public static void logError(String from) {
        LogUtils.e("saturn", from + ": 用户未登录");
    }

    /** A car's price range in 10,000 yuan: "9.98-15.98万", one price alone, or "暂无报价". */
    public static String formatPrice(cn.callalin.android.saturn.core.api.data.topic.CarVote car) {
        // A maximum price of zero or less means there is no quote, whatever the minimum is.
        if (car.getMaxPrice() <= 0) {
            return "暂无报价";
        }
        // For example, min 9.98 and max 15.98 give "9.98-15.98万". A min of 0, or a min equal to
        // the max, gives only "15.98万". Locale.US keeps the decimal separator a dot on every
        // device.
        return (car.getMinPrice() > 0 && car.getMinPrice() != car.getMaxPrice() ? String.format(java.util.Locale.US, "%.2f-", car.getMinPrice()) : "")
                + String.format(java.util.Locale.US, "%.2f万", car.getMaxPrice());
    }

    /**
     * Items joined with commas: "12,34".
     */
    public static String join(String... items) {
        StringBuilder sb = new StringBuilder();
        // With no items the result is "". A null item is appended as the text "null", because that
        // is how StringBuilder.append treats a null string.
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method service or the view is missing, the call does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view takes focus first so the input method has a focused view to attach to.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void resetListView(ListView listView) {
        // The list must not be null here, because unlike scrollListToTop this method has no null
        // check.
        listView.setSelection(0);
    }

    public static void scrollListToTop(ListView listView) {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Jumps to the first position without animating the scroll.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * After a page: more pages are asked for only while the server says it has more.
     */
    public static void handleResponse(FetchMoreHelper helper, PageResponse response) {
        if (helper != null) {
            // A null response counts as having no more pages, and setHasMore then also hides the
            // "more" footer.
            helper.setHasMore(response != null && response.isHasMore());
        }
    }

    /**
     * Downloads the image into the pictures folder; its path, or null when that failed. Not on the
     * main thread.
     */
    public static String saveImageToLocal(String url) {
        try {
            // submit().get() blocks until Glide has downloaded the file into its own cache, which
            // is why this must not run on the main thread; the cached file is then copied out.
            File cached = Glide.with(CallalinConfig.getContext()).downloadOnly().load(url).submit().get();
            File dir = CallalinConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when external storage is unavailable, so the
            // pictures folder under internal files is used instead.
            if (dir == null) {
                dir = new File(CallalinConfig.getContext().getFilesDir(), "pictures");
            }
            dir.mkdirs();
            // The name includes the current time in milliseconds, so successive saves go to
            // different files.
            File dest = new File(dir, "saturn_" + System.currentTimeMillis() + ".jpg");
            FileUtils.copyFile(cached, dest);
            return dest.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, whether in the download, the folder or the copy, is logged and turns
            // into a null return.
            ErrorReporter.e(e);
            return null;
        }
    }
}
