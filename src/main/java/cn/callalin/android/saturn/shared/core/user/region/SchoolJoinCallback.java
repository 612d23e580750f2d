package cn.callalin.android.saturn.shared.core.user.region;
// SCAFFOLD
public class SchoolJoinCallback {
}
