package cn.callalin.android.saturn.core.refactor.hot.model;
// SCAFFOLD
public class EventListResponse {
}
