package cn.callalin.android.saturn.core.user.event;
// SCAFFOLD
public class UserEventBus {
}
