package cn.callalin.android.saturn.core.newly.topic.widget;
// SCAFFOLD
public class PublishTopicDialog {
}
