package cn.callalin.android.saturn.core.push;
// SCAFFOLD
public class PushMessageListener {
}
