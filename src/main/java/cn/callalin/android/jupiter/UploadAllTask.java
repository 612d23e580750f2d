/*
 * Executor task for a full upload: it uploads every feature, syncs tags for every pushable
 * property, then marks all properties uploaded and records a run on the seven-day limiter. Any of
 * the three caught upload exceptions ends the sequence after logging, leaving the flags and the
 * limiter untouched.
 */
package cn.callalin.android.jupiter;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.utils.LogUtils;

class UploadAllTask implements Runnable {
   final JupiterManager manager;
   final String trigger;

   UploadAllTask(JupiterManager manager, String trigger) {
      this.manager = manager;
      this.trigger = trigger;
   }

   public void run() {
      LogUtils.d(JupiterManager.TAG, "准备上传所有特征");
      this.manager.logFeatures(this.manager.features);

      try {
         this.manager.uploader.uploadAll(this.manager.features, this.trigger);
         this.manager.syncAllTags();
         this.manager.finishUpload(this.manager.weeklyCache);
      } catch (InternalException | ApiException | HttpException e) {
         LogUtils.d(JupiterManager.TAG, String.format("上传没有成功：%s", e.getMessage()));
      }

   }
}
