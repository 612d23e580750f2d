package cn.callalin.android.saturn.core.manager;
// SCAFFOLD
public class FollowingManager {
}
