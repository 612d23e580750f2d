/*
 * Direction picker whose item click opens the subject screen for the tapped direction instead of
 * saving it here.
 */
package cn.callalin.android.edu.core.subject_select

class ComputerSelectDirectionActivity : EduSelectDirectionActivity() {
    override fun performItemClick(position: Int) {
        ComputerSelectSubjectActivity.start(this, courseList[position])
    }
}
