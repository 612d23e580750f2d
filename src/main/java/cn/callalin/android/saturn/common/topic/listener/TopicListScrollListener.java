package cn.callalin.android.saturn.common.topic.listener;
// SCAFFOLD
public class TopicListScrollListener {
}
