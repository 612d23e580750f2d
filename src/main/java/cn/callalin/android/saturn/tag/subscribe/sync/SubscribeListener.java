package cn.callalin.android.saturn.tag.subscribe.sync;
// SCAFFOLD
public class SubscribeListener {
}
