package cn.callalin.android.saturn.base.publish;
// SCAFFOLD
public class TopicPublisher {
}
