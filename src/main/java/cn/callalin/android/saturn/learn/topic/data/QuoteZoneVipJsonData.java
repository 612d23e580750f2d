package cn.callalin.android.saturn.learn.topic.data;
// SCAFFOLD
public class QuoteZoneVipJsonData {
}
