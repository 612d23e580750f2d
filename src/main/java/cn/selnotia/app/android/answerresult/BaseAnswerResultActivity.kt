/*
 * Empty abstract base for answer result screens, extending SelnotiaBaseActivity.
 */
package cn.selnotia.app.android.answerresult

import cn.selnotia.app.android.common.SelnotiaBaseActivity

abstract class BaseAnswerResultActivity : SelnotiaBaseActivity() {

}
