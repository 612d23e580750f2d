package cn.callalin.android.saturn.common.topic.visit;
// SCAFFOLD
public class TagVisitRecorder {
}
