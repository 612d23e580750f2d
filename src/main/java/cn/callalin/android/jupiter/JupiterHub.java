/*
 * Process-wide holder of one JupiterManager per namespace and of a FeatureStore built from a
 * bundled raw JSON feature list. The lazily created singleton initialises once: it registers the
 * "_j" extra parameter and loads the features. It then either uploads pending features at once, if
 * push is already registered, or waits for the push-registered broadcast. Upload requests fan out
 * to every manager under one lock.
 */
package cn.callalin.android.jupiter;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import cn.callalin.android.core.api.params.ExtraParams;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ResourceUtils;
import cn.callalin.android.framework.core.R;
import cn.callalin.android.jupiter.util.AuthTokenProvider;
import cn.callalin.android.jupiter.util.FeatureFactory;
import cn.callalin.android.jupiter.event.EventCatalog;
import cn.callalin.android.jupiter.store.FeatureStore;
import cn.callalin.android.jupiter.model.FeatureList;
import cn.callalin.android.push.PushService;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class JupiterHub {
   /**
    * ConcurrentHashMap lets the upload loops iterate while getOrCreateManager adds entries; each
    * iteration sees a weakly consistent view.
    */
   private Map<String, JupiterManager> managers = new ConcurrentHashMap<>();
   private final BroadcastReceiver broadcastReceiver = new PushRegisteredReceiver(this);
   private FeatureStore featureStore;
   /**
    * Serialises uploadAll and uploadPending. The managers only queue work on their own executors,
    * so the lock covers the dispatch loop, not the uploads.
    */
   private ReentrantLock uploading = new ReentrantLock();

   private void waitForPushRegistration() {
      PushService pushService = PushService.getInstance(CallalinConfig.getContext());
      // The registered check and the receiver registration happen under the service's monitor, as
      // one step relative to other code that locks the same instance.
      synchronized(pushService) {
         if (pushService.isRegistered()) {
            this.uploadPending(AuthTokenProvider.getAuthToken());
         } else {
            CallalinConfig.getLocalBroadcastManager().registerReceiver(this.broadcastReceiver, new IntentFilter("__action_push_registered"));
         }
      }
   }

   public static JupiterHub getDefault() {
      // The holder class is initialised on first access, so construction and init run exactly
      // once, lazily, under the JVM's class-initialisation guarantees.
      return JupiterHub.InstanceHolder.instance;
   }

   private void init() {
      ExtraParams.register("_j", () -> {
         return "1.0";
      });
      FeatureList featureList = JSON.parseObject(ResourceUtils.readRaw(R.raw.feature), FeatureList.class);
      this.featureStore = new FeatureStore(FeatureFactory.create(featureList));
      this.waitForPushRegistration();
   }

   public FeatureStore getFeatureStore() {
      return this.featureStore;
   }

   public void uploadAll(String trigger) {
      this.uploading.lock();

      try {
         for (JupiterManager manager : this.managers.values()) {
            manager.uploadAllFeatures(trigger);
         }
      } finally {
         this.uploading.unlock();
      }

   }

   public void uploadPending(String trigger) {
      this.uploading.lock();

      try {
         for (JupiterManager manager : this.managers.values()) {
            manager.uploadPendingFeatures(trigger);
         }
      } finally {
         this.uploading.unlock();
      }

   }

   private JupiterHub() {
   }

   public synchronized JupiterManager getOrCreateManager(String namespace, PropertyStore propertyStore, EventCatalog catalog) {
      // For an existing namespace, the passed store and catalog are ignored and the first manager
      // is returned.
      if (this.managers.containsKey(namespace)) {
         LogUtils.i("jupiter", namespace + "名下已经新建过JupiterManager，直接返回");
         return this.managers.get(namespace);
      } else {
         JupiterManager manager = new JupiterManager(namespace, propertyStore, catalog);
         this.managers.put(namespace, manager);
         return manager;
      }
   }

   private static class InstanceHolder {
      static JupiterHub instance = new JupiterHub();

      static {
         instance.init();
      }
   }
}
