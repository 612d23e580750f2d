package cn.callalin.android.saturn.sdk.tag.model;
// SCAFFOLD
public class SubscribeModel {
}
