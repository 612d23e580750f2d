/*
 * Per-namespace engine that keeps user feature properties, updates them through event handlers,
 * saves them to a PropertyStore, uploads them and mirrors pushable values as push tags. Event
 * dispatch and uploads run as tasks on one single-thread executor, so on it they never overlap.
 * Pending uploads are gated by taskQueue; full uploads record a run on weeklyCache. After a
 * successful upload, tags are synced, every property is marked uploaded and the set is saved.
 */
package cn.callalin.android.jupiter;

import android.app.Application;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.frequency.FrequencyControl;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.jupiter.JupiterProperties.JupiterProperty;
import cn.callalin.android.jupiter.upload.FeatureUploader;
import cn.callalin.android.jupiter.event.EventCatalog;
import cn.callalin.android.jupiter.event.JupiterEvent;
import cn.callalin.android.push.PushService;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class JupiterManager {
   public static final String TAG = "cn.callalin.android.jupiter.i";
   private final EventCatalog eventCatalog;
   private final PropertyStore propertyStore;
   final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
   final JupiterProperties features;
   /**
    * UploadScheduler runs pending uploads through this limiter's runIfDue unless the config flag
    * forces an upload every time; it uses the limiter's default interval.
    */
   final FrequencyControl.Limiter taskQueue;
   /**
    * Seven-day limiter (ONE_DAY * 7); UploadAllTask records a run on it after a successful full
    * upload.
    */
   final FrequencyControl.Limiter weeklyCache;
   final FeatureUploader uploader = FeatureUploader.getInstance();
   private final ExecutorService executor = Executors.newSingleThreadExecutor();

   JupiterManager(String namespace, PropertyStore propertyStore, EventCatalog eventCatalog) {
      this.propertyStore = propertyStore;
      this.eventCatalog = eventCatalog;
      // Example: namespace "exam" gives "__user_features_exam", which names the properties and
      // both limiters.
      String folderPath = String.format("__user_features_%s", namespace);
      this.features = new JupiterProperties(folderPath);
      this.features.loadFrom(propertyStore);
      Application context = CallalinConfig.getContext();
      this.taskQueue = FrequencyControl.Limiter.create(context, folderPath);
      this.weeklyCache = FrequencyControl.Limiter.createWithInterval(context, folderPath, FrequencyControl.Limiter.ONE_DAY * 7L);
   }

   final void syncAllTags() {
      this.syncTags(false);
   }

   /**
    * With onlyPendings true, properties already marked uploaded are skipped; with false, every
    * pushable property is diffed. Non-pushable properties are only logged.
    */
   private void syncTags(boolean onlyPendings) {
      PushService push = PushService.getInstance();
      Map<String, JupiterProperty> properties = this.features.getPropertiesCopy();

      for (Map.Entry<String, JupiterProperty> entry : properties.entrySet()) {
         JupiterProperty prop = entry.getValue();
         if (!onlyPendings || !prop.uploaded) {
            if (!prop.pushable) {
               LogUtils.d(TAG, prop.key + "是不能推送的");
            } else {
               // Tags that disappeared are removed, new ones are added
               Set<String> removeTags = prop.oldValuesCopy();
               removeTags.removeAll(prop.valuesCopy());
               Set<String> addTags = prop.valuesCopy();
               addTags.removeAll(prop.oldValuesCopy());
               // Example: key "city" with old values {a,b} and new values {b,c} gives remove
               // ["city:a"] and add ["city:c"]; empty values are dropped, so no bare "city:" tag
               // is sent.
               LinkedList temp = new LinkedList();

               for (String value : removeTags) {
                  if (!value.isEmpty()) {
                     temp.add(String.format("%s:%s", prop.key, value));
                  }
               }

               if (CollectionUtils.isNotEmpty(temp)) {
                  LogUtils.d(TAG, "在推送服务上删除标签" + JSON.toJSONString(temp));
                  push.removeTags(temp);
               }

               temp = new LinkedList();

               for (String value : addTags) {
                  if (!value.isEmpty()) {
                     temp.add(String.format("%s:%s", prop.key, value));
                  }
               }

               if (CollectionUtils.isNotEmpty(temp)) {
                  LogUtils.d(TAG, "在推送服务上添加标签" + JSON.toJSONString(temp));
                  push.addTags(temp);
               }
            }
         }
      }

   }

   private void syncPendingTags() {
      this.syncTags(true);
   }

   final void doUploadPending(String trigger) {
      LogUtils.d(TAG, "准备上传未上传特征");
      this.logFeatures(this.features);

      try {
         this.uploader.uploadPending(this.features, trigger);
         // Tag sync and marking happen only after uploadPending returns. If it throws one of the
         // three caught exceptions, pending flags stay set and no limiter run is recorded, so the
         // next attempt resends them.
         this.syncPendingTags();
         this.finishUpload(this.taskQueue);
      } catch (InternalException | ApiException | HttpException e) {
         LogUtils.d(TAG, String.format("上传没有成功：%s", e.getMessage()));
      }

   }

   public void uploadAllFeatures(String trigger) {
      // When push is not registered, the request is only logged and dropped; JupiterHub uploads
      // pending features once the registration broadcast arrives.
      if (!PushService.getInstance().isRegistered()) {
         LogUtils.d(TAG, "推送还未注册成功");
      } else {
         LogUtils.d(TAG, "推送注册成功了");
         this.executor.execute(new UploadAllTask(this, trigger));
      }
   }

   public void uploadPendingFeatures(String trigger) {
      if (!PushService.getInstance().isRegistered()) {
         LogUtils.d(TAG, "推送还未注册成功");
      } else {
         LogUtils.d(TAG, "推送注册成功了");
         this.executor.execute(new UploadScheduler(this, trigger));
      }
   }

   /**
    * Synchronized so that saves from the executor and from other threads do not interleave their
    * writes to the store.
    */
   public synchronized void save() {
      this.features.saveTo(this.propertyStore);
   }

   public void addHandler(EventHandler handler) {
      this.handlers.add(handler);
   }

   public void dispatchEvent(JupiterEvent event) {
      // Unknown names fail on the caller's thread; known events are queued, so handlers run after
      // this returns, in dispatch order.
      if (!this.eventCatalog.isKnownEvent(event.name)) {
         throw new IllegalArgumentException("未知事件：" + event.name);
      } else {
         this.executor.execute(new EventDispatchTask(this, event));
      }
   }

   void logFeatures(JupiterProperties properties) {
      LogUtils.d(TAG, properties.namespace);

      for (JupiterProperty prop : properties.getPropertiesValuesCopy()) {
         LogUtils.d(TAG, String.format("%s %s %s", prop.key, Arrays.toString(prop.valuesCopy().toArray()), prop.uploaded));
      }

   }

   void finishUpload(FrequencyControl.Limiter cache) {
      Map<String, JupiterProperty> properties = this.features.getPropertiesCopy();

      for (Map.Entry<String, JupiterProperty> entry : properties.entrySet()) {
         JupiterProperty property = entry.getValue();
         if (!property.uploaded) {
            this.features.markUploaded(property.key);
         }
      }

      // The limiter passed in decides which schedule records this run: taskQueue for pending
      // uploads, weeklyCache for full ones.
      cache.markRun();
      this.save();
      LogUtils.d(TAG, "标记上传后...");
      this.logFeatures(this.features);
   }
}
