package cn.callalin.android.edu.core.mine.data

import java.io.Serializable

/** An education phase (a direction) and its subjects; the first subject is its default. */
class EducationPhaseJsonData : Serializable {
    var id: Long? = null
    var name: String? = null
    var subjectList: List<SubNodeJsonData>? = null
}
