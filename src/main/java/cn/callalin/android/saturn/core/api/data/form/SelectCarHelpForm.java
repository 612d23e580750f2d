package cn.callalin.android.saturn.core.api.data.form;
// SCAFFOLD
public class SelectCarHelpForm {
}
