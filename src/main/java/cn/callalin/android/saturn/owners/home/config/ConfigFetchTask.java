/*
 * Fetches the server config JSON and then the rank parameters, and writes both straight into the
 * given RemoteConfig.
 */
package cn.callalin.android.saturn.owners.home.config;

import cn.callalin.android.core.utils.LogUtils;

class ConfigFetchTask implements Runnable {
    final RemoteConfig remoteConfig;

    ConfigFetchTask(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void run() {
        try {
            RemoteConfig.ConfigApi configApi = new RemoteConfig.ConfigApi();
            // If this request throws, the rank parameter request is skipped too, and both fields
            // keep their previous values.
            remoteConfig.result = configApi.get();

            RankParamsApi configApi2 = new RankParamsApi();
            remoteConfig.config = configApi2.getConfig();
        } catch (Exception e) {
            // The failure is only logged. A null result makes the next lookup in RemoteConfig
            // request again.
            LogUtils.e(RemoteConfig.TAG, e.getMessage());
        }
    }
}
