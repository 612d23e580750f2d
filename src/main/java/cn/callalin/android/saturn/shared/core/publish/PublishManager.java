package cn.callalin.android.saturn.shared.core.publish;
// SCAFFOLD
public class PublishManager {
}
