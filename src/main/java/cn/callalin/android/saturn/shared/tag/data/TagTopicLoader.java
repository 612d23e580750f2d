package cn.callalin.android.saturn.shared.tag.data;
// SCAFFOLD
public class TagTopicLoader {
}
