package cn.callalin.android.saturn.core.newly.channel.tabs;
// SCAFFOLD
public class SourceDataListener {
}
