// The views of layout edu__jsj_activity__select_subject, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.edu__jsj_activity__select_subject

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.edu.core.widget.StepIndicator
import cn.callalin.android.edu.lib.R

val Activity.head: View get() = findViewById<View>(R.id.head)
val Activity.backIv: ImageView get() = findViewById<ImageView>(R.id.backIv)
val Activity.indicator: StepIndicator get() = findViewById<StepIndicator>(R.id.indicator)
val Activity.rcv: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv)
