package cn.callalin.android.edu.core.mine.data

import java.io.Serializable

/** A subject, or one of its courses in subNodeList. */
class SubNodeJsonData : Serializable {
    var id: Int? = null
    var name: String? = null
    var subNodeList: List<SubNodeJsonData>? = null
}
