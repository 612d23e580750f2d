package cn.callalin.android.saturn.common.api;
// SCAFFOLD
public class TagApi {
}
