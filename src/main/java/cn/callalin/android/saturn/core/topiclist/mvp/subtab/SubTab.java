package cn.callalin.android.saturn.core.topiclist.mvp.subtab;
// SCAFFOLD
public class SubTab {
}
