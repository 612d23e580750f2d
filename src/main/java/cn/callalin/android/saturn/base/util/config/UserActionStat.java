package cn.callalin.android.saturn.base.util.config;
// SCAFFOLD
public class UserActionStat {
}
