package cn.callalin.android.saturn.module.topic.publish.fragment;
// SCAFFOLD
public class NewTopicFragment {
}
