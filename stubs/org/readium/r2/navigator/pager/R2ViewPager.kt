// Stand-in for Readium r2-navigator (not served): the pager of a publication's resources.
package org.readium.r2.navigator.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class R2ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
