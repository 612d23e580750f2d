package cn.callalin.android.saturn.core.fragment;
// SCAFFOLD
public class NewTopicEntryFragment {
}
