/*
 * Static video helpers: readable duration text, clock-style time text, a hash key for a url list,
 * the mobile-data confirmation dialog, and VideoEntity lists whose type code is guessed from each
 * url's extension. The dialog buttons route through CancelClickListener and ConfirmClickListener,
 * which update PlaybackManager before running the caller's actions.
 */
package cn.callalin.android.video.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.video.VideoEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoUtils {

    /**
     * 将时长(毫秒)换算成时分秒并追加在content之后
     */
    public static String appendDuration(String content, long duration) {
        // Integer division drops milliseconds: 3725000 ms is 3725 s, giving content + "1小时2分5秒",
        // and anything under 1000 ms returns content unchanged.
        long allSecond = duration / 1000;
        if (allSecond == 0) {
            return content;
        }
        // Boundaries stay in the shorter form: 60 s prints "60秒" and 3600 s prints "60分0秒".
        if (allSecond <= 60) {
            return content + allSecond + "秒";
        }
        if (allSecond <= 3600) {
            return content + allSecond / 60 + "分" + allSecond % 60 + "秒";
        }
        return content + allSecond / 3600 + "小时" + allSecond % 3600 / 60 + "分" + allSecond % 60 + "秒";
    }

    /**
     * Left-pads 0 to 9 to two digits; larger values are unchanged, so 100 hours prints "100".
     */
    private static String fillZero(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }

    /**
     * Joins each url with a trailing comma, so [a, b] hashes "a,b," and the key depends on order;
     * a list that CollectionUtils reports as empty gives "unknown".
     */
    public static String hashUrls(List<VideoEntity> videos) {
        if (CollectionUtils.isEmpty(videos)) {
            return "unknown";
        }
        StringBuilder sbUrls = new StringBuilder();
        for (VideoEntity entity : videos) {
            sbUrls.append(entity.url);
            sbUrls.append(",");
        }
        return Md5Util.md5(sbUrls.toString());
    }

    /**
     * Takes milliseconds: 3725000 gives 1 h, 2 min and 5 s and prints "01:02:05", 65000 prints
     * "01:05", and non-positive input prints "00:00".
     */
    public static String formatTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int second = (time / 1000) % 60;
        int minute = ((time / 1000) % 3600) / 60;
        int hour = (time / 1000) / 3600;
        if (hour <= 0) {
            return fillZero(minute) + ":" + fillZero(second);
        } else {
            return fillZero(hour) + ":" + fillZero(minute) + ":" + fillZero(second);
        }
    }

    /**
     * Builds and shows a new dialog on each call, with a negative and a positive button; either
     * callback may be null.
     */
    public static void showMobileDataWarning(Activity activity, Runnable confirmCallback, Runnable cancelCallback) {
        new AlertDialog.Builder(activity)
                .setMessage("你当前处于非WIFI环境，继续播放需要耗费流量将产生费用，你确定继续吗？")
                .setTitle("")
                .setNegativeButton("取消", new CancelClickListener(cancelCallback))
                .setPositiveButton("确定", new ConfirmClickListener(confirmCallback))
                .create()
                .show();
    }

    public final static ArrayList<VideoEntity> buildEntities(String[] urls, String[] descriptions) {
        // Invalid input yields null rather than an empty list. Entries that StringUtils.isEmpty
        // rejects are skipped, so the result can be shorter than urls and can be empty.
        if (urls == null || urls.length <= 0 || descriptions == null || urls.length != descriptions.length) {
            return null;
        }
        ArrayList<VideoEntity> entities = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            if (StringUtils.isEmpty(urls[i])) {
                continue;
            }
            VideoEntity entity = new VideoEntity();
            entity.url = urls[i];
            entity.description = descriptions[i];
            entity.videoType = guessVideoType(entity.url);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * 猜测视频类型
     *
     * @param url 视频地址
     * @return 视频类型
     */
    public static int guessVideoType(String url) {
        // Only the lowercased ending is checked, so "A.MP3" gives 3, but "a.mp3?x=1" falls through
        // to the default 2; empty urls also get 2.
        if (StringUtils.isEmpty(url)) {
            return 2;
        }
        url = url.toLowerCase();
        if (url.endsWith(".mp4")) {
            return 2;
        }
        if (url.endsWith(".aac") || url.endsWith(".m4a")) {
            return 4;
        }
        if (url.endsWith(".fmp4")) {
            return 5;
        }
        if (url.endsWith(".hls")) {
            return 1;
        }
        if (url.endsWith(".mtk")) {
            return 7;
        }
        if (url.endsWith(".mp3")) {
            return 3;
        }
        if (url.endsWith(".ts")) {
            return 8;
        }
        if (url.endsWith(".webm")) {
            return 6;
        }
        return 2;
    }

}
