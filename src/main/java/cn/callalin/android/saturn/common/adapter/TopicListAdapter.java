package cn.callalin.android.saturn.common.adapter;
// SCAFFOLD
public class TopicListAdapter {
}
