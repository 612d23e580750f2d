package cn.callalin.android.saturn.core.topic.reply;
// SCAFFOLD
public class ReplyActivityChooser {
}
