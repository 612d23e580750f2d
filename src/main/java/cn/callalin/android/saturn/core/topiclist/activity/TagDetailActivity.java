package cn.callalin.android.saturn.core.topiclist.activity;
// SCAFFOLD
public class TagDetailActivity {
}
