package cn.callalin.android.saturn.module.main.event;
// SCAFFOLD
public class TopicDataManager {
}
