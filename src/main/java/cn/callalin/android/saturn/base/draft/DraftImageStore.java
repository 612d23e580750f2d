package cn.callalin.android.saturn.base.draft;
// SCAFFOLD
public class DraftImageStore {
}
