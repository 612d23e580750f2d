/*
 * Runs the scheduler's pending upload with its trigger once the taskQueue limiter lets it run.
 */
package cn.callalin.android.jupiter;

class UploadPendingTask implements Runnable {
   final UploadScheduler scheduler;

   UploadPendingTask(UploadScheduler scheduler) {
      this.scheduler = scheduler;
   }

   public void run() {
      this.scheduler.manager.doUploadPending(this.scheduler.trigger);
   }
}
