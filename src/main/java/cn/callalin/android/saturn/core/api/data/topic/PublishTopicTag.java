package cn.callalin.android.saturn.core.api.data.topic;
// SCAFFOLD
public class PublishTopicTag {
}
