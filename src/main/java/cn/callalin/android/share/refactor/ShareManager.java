/*
 * Fetches share content from the share server inside a CallalinConfig.execute task, writes the
 * caller's bitmap to the cache directory if there is one, then starts the chosen platform's assist
 * activity with that data. share() does the fetch and the file work and passes the result to
 * launch() through ToastUtils.post. launch() picks the activity, app key and share type from the
 * channel, registers a ShareCallback and puts its id in the intent. App keys are read from
 * getConfig(), which copies the manifest meta-data once and keeps it.
 */
package cn.callalin.android.share.refactor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.share.callalin_share_sdk.activity.QQAssistActivity;
import cn.callalin.android.share.callalin_share_sdk.activity.SinaAssistActivity;
import cn.callalin.android.share.callalin_share_sdk.activity.WXAssistActivity;
import cn.callalin.android.share.callalin_share_sdk.contract.ShareCallback;
import cn.callalin.android.share.callalin_share_sdk.data.ShareData;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResource;
import share.sdk.core.platform.internal.callback.CallbackRegistry;

/**
 * Shares the content the share server keeps for a place key, filled with the caller's share
 * params (and with the caller's bitmap as its image), to one channel, through that platform's
 * assist activity. The platforms' app keys come from the app's manifest meta-data.
 */
public class ShareManager {
    /**
     * This is the single instance, and the config map below stays cached on it for the life of the
     * app.
     */
    private static final ShareManager INSTANCE = new ShareManager();
    private Map<String, Object> config;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * The map is built on the first call and then kept, so the meta-data is never read again. The
     * method is synchronized so that two first calls cannot build two maps. If the package lookup
     * fails, the empty map is kept, and every key lookup then returns null.
     */
    public synchronized Map<String, Object> getConfig() {
        if (config == null) {
            config = new HashMap<>();
            Context context = CallalinConfig.getContext();
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    for (String key : metaData.keySet()) {
                        config.put(key, metaData.get(key));
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return config;
    }

    /**
     * Each caught exception, from the fetch, the response parsing or the file write, ends in
     * onFail with code -1, and nothing is launched.
     */
    public void share(Params params, ShareListener listener) {
        CallalinConfig.execute(() -> {
            try {
                ShareData data = new ShareApi().getShareData(params.placeKey, params.shareChannel, params.shareParams);
                // Only a Bitmap resource is written out; any other resource is not used here, and
                // the server's imageUrl stays the only image.
                if (params.shareResource != null && params.shareResource.getResource() instanceof Bitmap) {
                    // Every share writes to the same file name, replacing the previous image.
                    File file = new File(CallalinConfig.getContext().getCacheDir(), "share_image.png");
                    // The stream closes before the path is set, so the file is complete before
                    // launch uses the data. PNG is lossless, so the quality value of 100 has no
                    // effect.
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) params.shareResource.getResource()).compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    data.setShareImagePath(file.getAbsolutePath());
                }
                ToastUtils.post(() -> launch(params, data, listener));
            } catch (ApiException | HttpException | InternalException | IOException | IllegalArgumentException | NullPointerException e) {
                ToastUtils.post(() -> listener.onFail(params, -1, e));
            }
        });
    }

    private void launch(Params params, ShareData data, ShareListener listener) {
        // The current activity is preferred; when there is none, the application context is used
        // and the intent needs a new task.
        Context context = CallalinConfig.getCurrentActivity();
        if (context == null) {
            context = CallalinConfig.getContext();
        }
        Class<?> activity;
        String appKey;
        // The share type defaults to 1. WEIXIN_MOMENT and QQ_ZONE set it to 2 and then fall
        // through to their base channel's case for the activity and app key.
        int shareType = 1;
        switch (params.shareChannel) {
            case WEIXIN_MOMENT:
                shareType = 2;
            case WEIXIN:
                activity = WXAssistActivity.class;
                appKey = String.valueOf(getConfig().get("wechat_share_appKey"));
                // Only WeChat is checked for an installed app. The check runs before the callback
                // is registered, so a failure here leaves nothing in the registry.
                if (!WXAPIFactory.createWXAPI(context, appKey).isWXAppInstalled()) {
                    listener.onFail(params, -1, new IllegalStateException("未安装微信"));
                    return;
                }
                break;
            case QQ_ZONE:
                shareType = 2;
            case QQ:
                activity = QQAssistActivity.class;
                appKey = String.valueOf(getConfig().get("qq_share_appKey"));
                break;
            default:
                activity = SinaAssistActivity.class;
                appKey = String.valueOf(getConfig().get("weibo_share_appKey"));
                break;
        }
        // The assist activity receives only this id and finds the ShareCallback, which wraps
        // params and listener, through the registry.
        long listenerId = CallbackRegistry.getInstance().register(new ShareCallback(params, listener));
        Intent intent = new Intent(context, activity);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application context.
        if (context == CallalinConfig.getContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("BaseAssistActivity.listenerId", listenerId);
        intent.putExtra("BaseAssistActivity.appId", appKey);
        intent.putExtra("BaseAssistActivity.launch_type", 1);
        intent.putExtra("BaseAssistActivity.share_type", shareType);
        intent.putExtra("BaseAssistActivity.share_data", data);
        context.startActivity(intent);
    }

    /**
     * What to share: the place key names the content kept by the share server, the share params
     * (ids, names) fill it; a bitmap resource is shared as the image.
     */
    public static class Params {
        private final String placeKey;
        /**
         * The channel is WEIXIN when setShareChannel is never called.
         */
        private ShareChannel shareChannel = ShareChannel.WEIXIN;
        private Map<String, String> shareParams;
        private ShareResource<?> shareResource;

        public Params(String placeKey) {
            this.placeKey = placeKey;
        }

        public ShareChannel getShareChannel() {
            return shareChannel;
        }

        /**
         * Each setter returns this, so calls can be chained after the constructor.
         */
        public Params setShareChannel(ShareChannel shareChannel) {
            this.shareChannel = shareChannel;
            return this;
        }

        public Params setShareParams(Map<String, String> shareParams) {
            this.shareParams = shareParams;
            return this;
        }

        public Params setShareResource(ShareResource<?> shareResource) {
            this.shareResource = shareResource;
            return this;
        }
    }

    static class ShareApi extends BaseApi {
        @Override
        protected String getApiHost() {
            return "https://share.app.example";
        }

        /**
         * Each shareParams entry becomes a form field of the POST, and a null map posts none;
         * placeKey and the channel's enum name go in the query string. The response's data object
         * is copied into ShareData field by field, with url becoming the click URL.
         */
        ShareData getShareData(String placeKey, ShareChannel channel, Map<String, String> shareParams) throws ApiException, HttpException, InternalException {
            List<KeyValuePair> pairs = new ArrayList<>();
            if (shareParams != null) {
                for (Map.Entry<String, String> param : shareParams.entrySet()) {
                    pairs.add(new KeyValuePair(param.getKey(), param.getValue()));
                }
            }
            JSONObject json = httpPost("/api/open/share/detail.htm?placeKey=" + placeKey + "&channel=" + channel.name(), pairs).getData();
            ShareData data = new ShareData();
            // valueOf needs an exact ShareType name: an unknown name throws
            // IllegalArgumentException and a missing one throws NullPointerException.
            data.setShareType(ShareType.valueOf(json.getString("shareType")));
            data.setTitle(json.getString("title"));
            data.setContent(json.getString("content"));
            data.setClickUrl(json.getString("url"));
            data.setShareImageUrl(json.getString("imageUrl"));
            return data;
        }
    }
}
