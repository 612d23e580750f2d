package cn.callalin.android.saturn.core.db;
// SCAFFOLD
public class DraftDb {
}
