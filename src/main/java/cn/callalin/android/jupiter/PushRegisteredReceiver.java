/*
 * Receives the local push-registered broadcast that JupiterHub waits for, then asks the hub to
 * upload pending features for every manager, passing the current auth token as the trigger.
 */
package cn.callalin.android.jupiter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.jupiter.util.AuthTokenProvider;

class PushRegisteredReceiver extends BroadcastReceiver {
   final JupiterHub hub;

   PushRegisteredReceiver(JupiterHub jupiterHub) {
      this.hub = jupiterHub;
   }

   public void onReceive(Context context, Intent intent) {
      LogUtils.i("jupiter", "推送服务注册成功，准备上传未上传特征");
      this.hub.uploadPending(AuthTokenProvider.getAuthToken());
   }
}
