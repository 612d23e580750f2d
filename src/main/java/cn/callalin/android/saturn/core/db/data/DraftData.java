package cn.callalin.android.saturn.core.db.data;
// SCAFFOLD
public class DraftData {
}
