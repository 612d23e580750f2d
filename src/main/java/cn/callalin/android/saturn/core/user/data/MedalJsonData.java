package cn.callalin.android.saturn.core.user.data;
// SCAFFOLD
public class MedalJsonData {
}
