package cn.callalin.android.edu.core

import cn.callalin.android.core.config.CallalinActivity

/** Base of the computer-exam screens. */
abstract class JsBaseActivity : CallalinActivity()
