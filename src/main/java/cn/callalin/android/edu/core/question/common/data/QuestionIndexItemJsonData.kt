/*
 * One list entry; PagesAdapter shows its chapterName above its code.
 */
package cn.callalin.android.edu.core.question.common.data

data class QuestionIndexItemJsonData(var code: String = "", var chapterId: String = "", var chapterName: String = "")
