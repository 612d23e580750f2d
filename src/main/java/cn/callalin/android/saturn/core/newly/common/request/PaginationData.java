package cn.callalin.android.saturn.core.newly.common.request;
// SCAFFOLD
public class PaginationData {
}
