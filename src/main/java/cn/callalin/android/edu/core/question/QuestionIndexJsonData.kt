package cn.callalin.android.edu.core.question

import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData

/** The questions of one list, in order. */
class QuestionIndexJsonData(var version: Int = 0, var list: List<QuestionIndexItemJsonData>? = null)
