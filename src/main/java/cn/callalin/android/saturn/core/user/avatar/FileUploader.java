package cn.callalin.android.saturn.core.user.avatar;
// SCAFFOLD
public class FileUploader {
}
