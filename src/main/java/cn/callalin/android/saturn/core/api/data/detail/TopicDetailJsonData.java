package cn.callalin.android.saturn.core.api.data.detail;
// SCAFFOLD
public class TopicDetailJsonData {
}
