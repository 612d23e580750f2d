package cn.callalin.android.saturn.core.user.listener;
// SCAFFOLD
public class VideoCommentPresenter {
}
