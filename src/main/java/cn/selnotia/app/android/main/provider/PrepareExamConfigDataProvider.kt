package cn.selnotia.app.android.main.provider

import android.os.Bundle
import cn.selnotia.app.android.main.model.PrepareExamConfig

/**
 * The app's own source of the user's exam preparation settings.
 */
abstract class PrepareExamConfigDataProvider(val args: Bundle) {
    abstract val config: PrepareExamConfig
}
