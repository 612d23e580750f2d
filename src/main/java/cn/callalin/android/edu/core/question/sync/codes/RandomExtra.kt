package cn.callalin.android.edu.core.question.sync.codes

class RandomExtra(var chapterId: String? = null, var chapterName: String? = null)
