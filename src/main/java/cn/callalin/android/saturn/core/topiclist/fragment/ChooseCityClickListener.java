package cn.callalin.android.saturn.core.topiclist.fragment;
// SCAFFOLD
public class ChooseCityClickListener {
}
