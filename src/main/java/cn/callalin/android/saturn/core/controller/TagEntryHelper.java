/*
 * Decides whether the tag pages show the brand, serial and MaicheBaodian entries, and handles
 * their clicks by logging an event and opening a car page through Navigator. Each entry shows only
 * when its remote-config flag is on and either MoonManager fires for its moon id or a specific
 * package of at least version 2.4.0 is installed. The package check reads the installed
 * versionName and orders it with compareVersion, which splits versions on runs of non-alphanumeric
 * characters. Page opens need a live, non-finishing current activity, except openVirtualSerial,
 * which navigates directly.
 */
package cn.callalin.android.saturn.core.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.navigation.Navigator;
import cn.callalin.android.moon.MoonManager;
import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.saturn.base.stat.event.EventUtils;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.data.SaturnRemoteConfig;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.tracking.StatTracker;

/**
 *
 * 标签页面入口辅助类
 *
 */
public final class TagEntryHelper {

    public static boolean isBrandEntryVisible() {
        // Equivalent to flag AND (moon600 trigger OR installed package); with the flag off, both
        // branches are false.
        boolean configShowEntry = SaturnRemoteConfig.shouldShowTagDetailBrandEntry();
        return (configShowEntry && isMoonTriggered(CallalinConfig.getContext(), "moon600")) ||
                (configShowEntry && isPCardBaojiaAppInstalled());
    }

    public static void onBrandBindClick(String brandId, String brandName) {
        openSerialList("moon600", brandId, brandName);
        EventUtils.onEvent("品牌标签页-点击捆绑引流");
    }

    public static boolean isMaicheBaodianEntryVisible() {
        boolean configShowEntry = SaturnRemoteConfig.shouldShowMaicheBaodianEntry();
        return (configShowEntry && isMoonTriggered(CallalinConfig.getContext(), "moon602")) ||
                (configShowEntry && isPCardBaojiaAppInstalled());
    }

    public static boolean isSerialEntryVisible() {
        boolean configShowEntry = SaturnRemoteConfig.shouldShowTagDetailSerialEntry();
        return (configShowEntry && isMoonTriggered(CallalinConfig.getContext(), "moon601")) ||
                (configShowEntry && isPCardBaojiaAppInstalled());
    }

    private static void openSerialList(String moonId, String brandId, String brandName) {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            try {
                // The brand name is URI-encoded, while the brand id is put in as given. Navigation
                // errors are reported, not thrown.
                Navigator.navigate("http://car.nav.example/serial-list?brandId=" + brandId + "&from=shequbiaoqian" + "&brandName=" + Uri.encode(brandName));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    // 汽车报价主app
    private static boolean isPCardBaojiaAppInstalled() {
        // True only if the package exists and its versionName compares at or above 2.4.0.
        return checkAppInstalled(CallalinConfig.getContext(), "com.baojiazhijia.qichebaojia", "2.4.0");
    }

    /**
     * Tracking failures are printed and swallowed, so the page still opens. The topic-detail event
     * carries only the topic id; the list event also carries the car id.
     */
    public static void onPkClick(CarForm carForm, PageLocation pageLocation, long topicId){
        if(pageLocation == PageLocation.topicDetail){
            EventUtils.onEvent("话题详情页－点击PK车辆");
            try {
                StatTracker.trackEvent("话题详情页-点击PK车辆", String.valueOf(topicId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            EventUtils.onEvent("话题列表－点击PK车辆");
            try {
                StatTracker.trackEvent("话题列表-点击PK车辆", String.valueOf(topicId), null, null, String.valueOf(carForm.getCarId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        openVirtualSerial(String.valueOf(carForm.getCarId()));
    }

    private static void openSerialDetail(String moonId,
                                  String serialName, String... serialId) {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            try {
                // Several serial ids are joined by ActivityHelper.join into one parameter.
                Navigator.navigate("http://car.nav.example/car-serial/view?serialId=" + ActivityHelper.join(serialId) +"&serialName="+Uri.encode(serialName)+ "&from=shequbiaoqian");
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Empty package names and missing packages give false; a missing package is also reported as a
     * message.
     */
    private static boolean checkAppInstalled(Context context, String packageName, String minVersion) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if(info == null) {
                return false;
            }
            // A null versionName counts as older than any non-empty minimum.
            return compareVersion(info.versionName, minVersion) >= 0;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.reportMessage(packageName + " not installed");
            return false;
        }
    }

    /**
     * Returns negative, zero or positive, like compareTo. Example: 2.3.10 against 2.4.0 splits
     * into [2,3,10] and [2,4,0]; the first parts match, and 3 minus 4 gives -1.
     */
    private static int compareVersion(String v1, String v2) {
        if (TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            return 0;
        }
        if (TextUtils.isEmpty(v1)) {
            return -1;
        }
        if (TextUtils.isEmpty(v2)) {
            return 1;
        }

        try {
            // 注意版本号字段是用句点、短横线等分隔符分割的
            String[] data1 = v1.split("[^a-zA-Z0-9]+");
            String[] data2 = v2.split("[^a-zA-Z0-9]+");

            int len = Math.min(data1.length, data2.length);
            // Running to len, not len minus one, handles different lengths. For example, 2.4
            // against 2.4.0 reaches i equal to 2, where only the first array is used up, giving
            // -1, so the shorter version counts as older.
            for (int i = 0; i <= len; i++) {
                if (i == data1.length) {
                    return i == data2.length ? 0 : -1;
                }
                if (i == data2.length) {
                    return 1;
                }

                // 尝试数值比较，数值相同再按字符串比较
                int number1 = Integer.MAX_VALUE;
                int number2 = Integer.MAX_VALUE;

                try {
                    number1 = Integer.parseInt(data1[i]);
                } catch (Exception e) {
                            /* ignore */
                }

                try {
                    number2 = Integer.parseInt(data2[i]);
                } catch (Exception e) {
                            /* ignore */
                }

                if (number1 != number2) {
                    // Both values are non-negative, since the split removed any sign characters,
                    // so this subtraction keeps the right sign.
                    return number1 - number2;
                }

                int textOrder = data1[i].compareTo(data2[i]);
                if (textOrder != 0) {
                    return textOrder;
                }
            }

            return 0;
        } catch (Exception e) {
            ErrorReporter.report(e);
            // Unexpected errors make the installed version count as older.
            return -1;
        }
    }


    /**
     * The joined ids are sent twice, as serialId and csid. Unlike the other openers, this does not
     * check the current activity or catch navigation errors.
     */
    public static void openVirtualSerial(String...serialId){
        Navigator.navigate("http://virtual.nav.example/car-series/view?serialId="
                + ActivityHelper.join(serialId)
                + "&csid="
                + ActivityHelper.join(serialId)
                + "&fromid=shequbiaoqian&from=shequbiaoqian&isMcId=true");
    }

    public static void onSerialBindClick(String serialName, String... serialIds) {
        openSerialDetail("moon601", serialName, serialIds);
        EventUtils.onEvent("车系标签页-点击捆绑引流");
    }

    private static boolean isMoonTriggered(Context context, String moonId) {
        // With no context the moon check is false, leaving only the package check to show an
        // entry.
        if (context == null) {
            return false;
        }
        return MoonManager.getInstance().isTrigger(context, new CompareEvent(moonId, 1, 2));
    }
}
