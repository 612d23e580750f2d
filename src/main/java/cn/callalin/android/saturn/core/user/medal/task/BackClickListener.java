package cn.callalin.android.saturn.core.user.medal.task;
// SCAFFOLD
public class BackClickListener {
}
