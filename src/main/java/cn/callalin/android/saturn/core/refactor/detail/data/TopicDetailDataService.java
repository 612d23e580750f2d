package cn.callalin.android.saturn.core.refactor.detail.data;
// SCAFFOLD
public class TopicDetailDataService {
}
