package cn.callalin.android.saturn.data.user.api;
// SCAFFOLD
public class PrivilegeApi {
}
