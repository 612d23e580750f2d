package cn.callalin.android.saturn.core.refactor.hot;
// SCAFFOLD
public class EventFetcher {
}
