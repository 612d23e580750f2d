// The views of layout edu__activity_common_select_direction, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.edu__activity_common_select_direction

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.edu.lib.R

/**
 * Each property calls findViewById on every read, with no caching, and only finds its view on an
 * activity whose content view is this layout.
 */
val Activity.head: View get() = findViewById<View>(R.id.head)
val Activity.backIv: ImageView get() = findViewById<ImageView>(R.id.backIv)
val Activity.textHead: TextView get() = findViewById<TextView>(R.id.textHead)
val Activity.container: View get() = findViewById<View>(R.id.container)
val Activity.rcv: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv)
val Activity.stateLayout: StateLayout get() = findViewById<StateLayout>(R.id.stateLayout)
