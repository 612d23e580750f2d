package cn.callalin.android.saturn.core.refactor.detail.view;
// SCAFFOLD
public class TopicDetailMoreMenu {
}
