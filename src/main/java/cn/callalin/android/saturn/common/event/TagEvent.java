package cn.callalin.android.saturn.common.event;
// SCAFFOLD
public class TagEvent {
}
