package cn.callalin.android.saturn.core.api.data.club;
// SCAFFOLD
public class TalentPageJsonData {
}
