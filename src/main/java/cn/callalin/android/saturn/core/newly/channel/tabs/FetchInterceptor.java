package cn.callalin.android.saturn.core.newly.channel.tabs;

/**
 * May stop a source's next load (true).
 */
public interface FetchInterceptor<DataType> {
    boolean intercept(SourceData<DataType> data);
}
