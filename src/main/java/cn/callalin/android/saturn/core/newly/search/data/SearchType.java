package cn.callalin.android.saturn.core.newly.search.data;
// SCAFFOLD
public class SearchType {
}
