package cn.callalin.android.saturn.core.utils;
// SCAFFOLD
public class ImageLoadHelper {
}
