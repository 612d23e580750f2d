package cn.callalin.android.edu.core.mine.data

import cn.callalin.android.core.utils.PreferenceUtils
import cn.callalin.android.edu.core.notify.NotifyCenter
import cn.callalin.android.edu.core.notify.NotifyType
import com.alibaba.fastjson.JSON

/**
 * The subject the user chose, with its courses, kept on this device. Saving it tells the
 * practice home through NotifyType.subjectSelected.
 */
class LocalSubjectInfo(
    var id: String = "",
    var educationId: Long = 0,
    var educationName: String = "",
    var subjectId: String = "",
    var subjectName: String = "",
    var courseList: List<LocalCourseInfo> = emptyList()
) {
    fun save() {
        PreferenceUtils.putString(PREF, KEY, JSON.toJSONString(this))
        NotifyCenter.notify(NotifyType.subjectSelected, this)
    }

    companion object {
        private const val PREF = "edu_subject"
        private const val KEY = "local_subject_info"

        @JvmStatic
        fun read(): LocalSubjectInfo? = PreferenceUtils.getString2(PREF, KEY, null)?.let {
            JSON.parseObject(it, LocalSubjectInfo::class.java)
        }
    }
}
