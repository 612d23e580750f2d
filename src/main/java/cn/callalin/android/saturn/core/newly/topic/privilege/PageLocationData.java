package cn.callalin.android.saturn.core.newly.topic.privilege;
// SCAFFOLD
public class PageLocationData {
}
