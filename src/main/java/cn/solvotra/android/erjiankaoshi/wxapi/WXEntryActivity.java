package cn.solvotra.android.erjiankaoshi.wxapi;

import cn.callalin.android.share.callalin_share_sdk.activity.WXEntryBaseActivity;

/**
 * The activity WeChat answers, found by the app's package name.
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}
