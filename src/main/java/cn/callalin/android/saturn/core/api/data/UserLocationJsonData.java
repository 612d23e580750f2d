package cn.callalin.android.saturn.core.api.data;
// SCAFFOLD
public class UserLocationJsonData {
}
