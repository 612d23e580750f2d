package cn.callalin.android.saturn.core.newly.search.activity;
// SCAFFOLD
public class SearchActivity {
}
