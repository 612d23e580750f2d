package cn.callalin.android.saturn.core.user.activity;
// SCAFFOLD
public class EditNicknameActivity {
}
