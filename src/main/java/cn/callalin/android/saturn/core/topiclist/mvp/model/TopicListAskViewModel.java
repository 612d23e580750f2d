package cn.callalin.android.saturn.core.topiclist.mvp.model;
// SCAFFOLD
public class TopicListAskViewModel {
}
