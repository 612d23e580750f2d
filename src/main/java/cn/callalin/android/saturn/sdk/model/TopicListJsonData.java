package cn.callalin.android.saturn.sdk.model;
// SCAFFOLD
public class TopicListJsonData {
}
