/*
 * Asks each FetchInterceptor whether to block a page load, giving it a copy of the record. The
 * shared flag is overwritten on every visit, so it holds the answer of the most recently visited
 * interceptor, which loadMore then checks.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class FetchInterceptCheck implements ListenerGroup.Visitor<FetchInterceptor> {
  final SourceManager manager;
  final AtomicBoolean intercepted;
  final SourceData data;

  FetchInterceptCheck(SourceManager manager, AtomicBoolean intercepted, SourceData data) {
    this.manager = manager;
    this.intercepted = intercepted;
    this.data = data;
  }

  @Override
  public boolean visit(FetchInterceptor interceptor) {
    //noinspection unchecked
    intercepted.set(interceptor.intercept(data.copy()));
    return intercepted.get();
  }
}
