package cn.callalin.android.saturn.core.user.file;
// SCAFFOLD
public class FileUtils {
}
