package cn.callalin.android.saturn.core.utils;
// SCAFFOLD
public class DialogUtils {
}
