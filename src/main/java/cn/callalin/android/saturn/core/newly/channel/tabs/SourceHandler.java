package cn.callalin.android.saturn.core.newly.channel.tabs;

import java.util.List;

/**
 * Hears the sources set and selected; may keep a source from being selected (true).
 */
public interface SourceHandler<DataType> {
    void onSourceConfigs(List<SourceConfig<DataType>> configs);

    void onSourceSelected(SourceData<DataType> data);

    boolean interceptSelect(SourceData<DataType> data);
}
