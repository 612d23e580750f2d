/*
 * Keeps the user's driving school as JSON in the preference file CityStore also uses, under its
 * own key. showSchoolPicker fetches the list through the nested SchoolApi and shows it as a dialog
 * on the current activity. The pick goes to handleSchoolLoaded, which asks for confirmation. Only
 * a confirmed join saves the school, notifies the observers and then the callback.
 */
package cn.callalin.android.saturn.shared.core.user.region;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.model.SchoolInfo;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The user's driving school, kept on the device; choosing one asks the user to join its circle.
 */
public class SchoolManager {
    private static final String PREFS = "saturn_region";
    /**
     * Copy-on-write, so observers can register or release while handleSchoolLoaded loops over
     * them. Package-private because SchoolChangeObserver adds and removes itself.
     */
    static final List<SchoolChangeObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    public static SchoolInfo getCurrentSchool() {
        String json = PreferenceUtils.getString2(PREFS, "school", null);
        // null when no school was ever saved.
        return json == null ? null : JSON.parseObject(json, SchoolInfo.class);
    }

    public static void saveSchool(SchoolInfo school) {
        PreferenceUtils.putString(PREFS, "school", JSON.toJSONString(school));
    }

    /** The school the debug build's test button picks. */
    public static SchoolInfo getDebugSchool() {
        SchoolInfo school = new SchoolInfo();
        school.setSchoolCode("100001");
        school.setSchoolName("测试驾校");
        return school;
    }

    /**
     * Lists the driving schools of the server to choose from; the chosen one is asked to join.
     */
    public static void showSchoolPicker(final boolean force) {
        // Without a current activity no dialog can be shown, so the call does nothing.
        final Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        CallalinConfig.execute(() -> {
            try {
                final List<SchoolInfo> schools = new SchoolApi().list();
                ToastUtils.post(() -> {
                    String[] names = new String[schools.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = schools.get(i).getSchoolName();
                    }
                    // With force set, back press and outside touch cannot dismiss the list. The
                    // dialog attaches to the activity captured before the fetch.
                    new AlertDialog.Builder(activity).setTitle("选择驾校").setCancelable(!force)
                            .setItems(names, (d, which) -> handleSchoolLoaded(activity, schools.get(which), null)).show();
                });
            } catch (Exception e) {
                ErrorReporter.e(e);
                // On any fetch failure the error is reported and a toast is shown instead of the
                // dialog.
                ToastUtils.showToast("驾校列表加载失败");
            }
        });
    }

    /**
     * Asks to join the school's circle; on yes it becomes the user's school.
     */
    public static void handleSchoolLoaded(Activity activity, final SchoolInfo school, final SchoolJoinCallback callback) {
        // Bad input still ends in onFailure, so a caller waiting on the callback hears back
        // without any dialog.
        if (activity == null || activity.isFinishing() || school == null) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("no school"));
            }
            return;
        }
        new AlertDialog.Builder(activity).setMessage("加入" + school.getSchoolName() + "的驾校圈？")
                .setPositiveButton("加入", (d, w) -> {
                    // Saved before the observers run, so an observer that calls getCurrentSchool
                    // already sees the new school; the callback comes last.
                    saveSchool(school);
                    for (SchoolChangeObserver observer : OBSERVERS) {
                        observer.notifyChanged(school);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    // Back press or outside touch lands here. The negative button dismisses rather
                    // than cancels, so onCancel is not reported twice.
                    if (callback != null) {
                        callback.onCancel();
                    }
                }).show();
    }

    static class SchoolApi extends BaseApi {
        List<SchoolInfo> list() throws Exception {
            return getDataList("/api/open/school/list.htm", SchoolInfo.class);
        }
    }
}
