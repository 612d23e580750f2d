/*
 * Forwards a freshly fetched page to the source's data listener unless the record has been
 * deselected or abandoned since the fetch began; in that case it only logs.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import java.util.List;

import cn.callalin.android.core.utils.LogUtils;

/**
 * Deliver data to handler.
 */
class DeliverDataTask implements Runnable {

  final SourceManager manager;
  final SourceData data;
  final List newList;

  DeliverDataTask(SourceManager manager, SourceData data, List newList) {
    this.manager = manager;
    this.data = data;
    this.newList = newList;
  }

  @Override
  public void run() {
    // Records are abandoned when reset rebuilds the map, so pages fetched for old records never
    // reach the listener.
    if (!data.selected || data.abandoned) {
      LogUtils.e("source", "source返回数据被放弃：" + this.data.config);
    } else {
      manager.notifyDataChanged(data, newList);
    }
  }
}
