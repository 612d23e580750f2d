package cn.callalin.android.saturn.feature.channel.listener;
// SCAFFOLD
public class ChannelPage {
}
