package cn.callalin.android.saturn.core.newly.search.widget;
// SCAFFOLD
public class SearchKeyListener {
}
