package richtext

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows question text; a picture in it opens through the screen's OnImageClickListener.
 */
class QuestionContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    interface OnImageClickListener {
        fun showImageFragment(view: View, url: String)
    }
}
