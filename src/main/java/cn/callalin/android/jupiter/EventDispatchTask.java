/*
 * Runs on the manager's executor. It offers one event to each registered handler whose interested
 * check accepts the event name, passing the shared feature properties, then persists them with
 * save.
 */
package cn.callalin.android.jupiter;

import cn.callalin.android.jupiter.event.JupiterEvent;

class EventDispatchTask implements Runnable {
   final JupiterEvent event;
   final JupiterManager manager;

   EventDispatchTask(JupiterManager manager, JupiterEvent event) {
      this.manager = manager;
      this.event = event;
   }

   public void run() {
      for (EventHandler handler : this.manager.handlers) {
         if (handler.interested(this.event.name)) {
            handler.handle(this.event, this.manager.features);
         }
      }

      this.manager.save();
   }
}
