package cn.callalin.android.sdk.priv.tencent

import androidx.core.content.FileProvider

/**
 * 腾讯广告SDK使用的FileProvider
 */
class TencentFileProvider : FileProvider()
