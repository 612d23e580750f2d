package cn.callalin.android.saturn.core.refactor.detail.model;
// SCAFFOLD
public class TopicDetailCommonCommentViewModel {
}
