package cn.callalin.android.saturn.core.refactor.hot.request;
// SCAFFOLD
public class EventHeaderRequestBuilder {
}
