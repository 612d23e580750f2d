package cn.callalin.android.saturn.module.topiclist.util;
// SCAFFOLD
public class TagDetailNavigator {
}
