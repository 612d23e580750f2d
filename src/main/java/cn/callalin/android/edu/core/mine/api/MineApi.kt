/*
 * Talks to the education host through BaseApi's HTTP helpers. One GET reads the phases with their
 * subjects and turns a missing data array into an empty list. One POST sends the chosen subject as
 * form pairs, with each number turned into a string.
 */
package cn.callalin.android.edu.core.mine.api

import cn.callalin.android.core.api.BaseApi
import cn.callalin.android.core.http.KeyValuePair
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData

class MineApi : BaseApi() {
    override fun getApiHost() = HOST

    /** The education phases (directions), each with its subjects. */
    fun getEducationPhaseList(): List<EducationPhaseJsonData> =
        httpGet("/api/open/edu/education-phase-list.htm").getDataArray(EducationPhaseJsonData::class.java).orEmpty()

    /**
     * The response of the save call is not read.
     */
    fun saveSubject(educationId: Long, subjectId: Int, subjectName: String, flag: Int) {
        httpPost("/api/open/edu/save-subject.htm", listOf(KeyValuePair("educationId", educationId.toString()),
            KeyValuePair("subjectId", subjectId.toString()), KeyValuePair("subjectName", subjectName),
            KeyValuePair("flag", flag.toString())))
    }

    companion object {
        const val HOST = "https://edu.app.example"
    }
}
