package cn.callalin.android.saturn.core.user.api.data;
// SCAFFOLD
public class ImageUploadResult {
}
