package cn.callalin.android.saturn.sdk.data;
// SCAFFOLD
public class UserJsonData {
}
