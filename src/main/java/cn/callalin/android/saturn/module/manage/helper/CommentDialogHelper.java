package cn.callalin.android.saturn.module.manage.helper;
// SCAFFOLD
public class CommentDialogHelper {
}
