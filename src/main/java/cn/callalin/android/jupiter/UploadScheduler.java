/*
 * Decides how a pending upload runs. If the config flag jupiter_upload_every_time is true, it
 * uploads at once; otherwise it gives an UploadPendingTask to the manager's taskQueue limiter,
 * which runs it only when due.
 */
package cn.callalin.android.jupiter;

import cn.callalin.android.core.config.ConfigManager;

class UploadScheduler implements Runnable {
   final JupiterManager manager;
   final String trigger;

   UploadScheduler(JupiterManager manager, String trigger) {
      this.manager = manager;
      this.trigger = trigger;
   }

   public void run() {
      if (ConfigManager.getInstance().getBoolean("jupiter_upload_every_time", false)) {
         this.manager.doUploadPending(this.trigger);
      } else {
         this.manager.taskQueue.runIfDue(new UploadPendingTask(this));
      }

   }
}
