package cn.callalin.android.edu.core.mine.data

class LocalCourseInfo(var id: Int? = null, var name: String? = null)
