/*
 * Per-source paging state: the accumulated list, the cursor for the next page, the last fetch
 * error, and flags for loading, selection, more pages and abandonment. Listeners receive copies
 * made by copy().
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of data source.
 *
 * @param <DataType> element type
 */
public class SourceData<DataType> {
  /**
   * Starts true so the first fetch of a new record is allowed.
   */
  public boolean hasMore = true;
  public List<DataType> dataList = new ArrayList<>();
  public SourceConfig<DataType> config;
  public Exception exception;
  public String cursor;
  public boolean loading;
  public boolean selected;
  public boolean abandoned;

  public SourceData(SourceConfig<DataType> config) {
    this.config = config;
  }

  /**
   * Flags, cursor and exception are copied, and the list is a new ArrayList. The config and the
   * list's elements stay shared with the original.
   */
  public SourceData<DataType> copy() {
    SourceData<DataType> copied = new SourceData<>(config);
    copied.cursor = cursor;
    copied.loading = loading;
    copied.hasMore = hasMore;
    copied.exception = exception;
    copied.selected = selected;
    copied.abandoned = abandoned;
    copied.dataList = new ArrayList<>(dataList);
    return copied;
  }

  @Override
  public String toString() {
    return "SourceData{" +
        "selected=" + selected +
        ", abandon=" + abandoned +
        ", cursor='" + cursor + '\'' +
        ", sourceConfig=" + config +
        ", hasMore=" + hasMore +
        '}';
  }
}
