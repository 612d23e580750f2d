/*
 * Holds one source's description: its id, the provider that fetches its pages, and the listener
 * that receives list changes. The id keys SourceManager's record map and is matched ignoring case
 * on selection.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

/**
 * Config of data source.
 *
 * @param <DataType> element type
 */
public class SourceConfig<DataType> {
  private String id;
  private DataProvider<DataType> dataProvider;
  private SourceDataListener<DataType> dataListener;

  public SourceConfig(String id, DataProvider<DataType> dataProvider, SourceDataListener<DataType> dataListener) {
    this.id = id;
    this.dataProvider = dataProvider;
    this.dataListener = dataListener;
  }

  public DataProvider<DataType> getDataProvider() {
    return dataProvider;
  }

  public String getId() {
    return id;
  }

  public SourceDataListener<DataType> getDataListener() {
    return dataListener;
  }

  @Override
  public String toString() {
    // Log output shows just the id, as in DeliverDataTask's discard message and
    // SourceData.toString.
    return id;
  }
}
