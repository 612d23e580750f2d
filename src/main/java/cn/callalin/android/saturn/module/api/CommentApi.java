package cn.callalin.android.saturn.module.api;
// SCAFFOLD
public class CommentApi {
}
