package cn.callalin.android.saturn.core.newly.channel.tabs;

import java.util.List;

/**
 * Gets a source's rows: all of them, and the page just added.
 */
public interface SourceDataListener<DataType> {
    void onDataChanged(List<DataType> allData, List<DataType> newData);
}
