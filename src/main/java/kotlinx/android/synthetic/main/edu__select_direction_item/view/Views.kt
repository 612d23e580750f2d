// The views of layout edu__select_direction_item, as the Kotlin Android Extensions plugin would give them.
package kotlinx.android.synthetic.main.edu__select_direction_item.view

import android.view.View
import android.widget.TextView
import cn.callalin.android.edu.lib.R

val View.name: TextView get() = findViewById<TextView>(R.id.name)
