package cn.callalin.android.saturn.core.activity;
// SCAFFOLD
public class DownloadClickListener {
}
