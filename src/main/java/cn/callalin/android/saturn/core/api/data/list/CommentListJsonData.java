package cn.callalin.android.saturn.core.api.data.list;
// SCAFFOLD
public class CommentListJsonData {
}
