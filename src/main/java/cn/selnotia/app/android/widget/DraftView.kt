/*
 * Keeps each stroke as a flat list of alternating x and y. Touches append to strokes, and undo and
 * redo move whole strokes between strokes and undone. onDraw turns each list into a path, while
 * content and setContent turn that state into text and back. The listener hears every change
 * except finger moves.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** 草稿板: finger strokes with undo/redo; content is the strokes as "x,y;x,y|…". */
class DraftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnDraftChangedListener {
        fun onDraftChanged(draftView: DraftView)
    }

    private val strokes = ArrayList<MutableList<Float>>()
    private val undone = ArrayList<MutableList<Float>>()
    private var listener: OnDraftChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY; style = Paint.Style.STROKE; strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
    }

    /**
     * Null rather than empty text when there are no strokes. Example: [[1.0,2.0,3.0,4.0]] gives
     * "1.0,2.0;3.0,4.0".
     */
    val content: String?
        get() = if (strokes.isEmpty()) null else strokes.joinToString("|") { s ->
            s.chunked(2).joinToString(";") { "${it[0]},${it[1]}" }
        }

    fun setContent(content: String) {
        strokes.clear(); undone.clear()
        // Empty segments are skipped and numbers that don't parse are dropped. So "1,2;x,4|"
        // yields one stroke [1.0,2.0,4.0], and onDraw's size/2 loop then ignores the unpaired last
        // value.
        content.split('|').filter { it.isNotEmpty() }.forEach { s ->
            strokes.add(s.split(';', ',').mapNotNull { it.toFloatOrNull() }.toMutableList())
        }
        changed()
    }

    fun setOnDraftChangedListener(listener: OnDraftChangedListener?) { this.listener = listener }

    fun canClear() = strokes.isNotEmpty()
    fun canUndo() = strokes.isNotEmpty()
    fun canRedo() = undone.isNotEmpty()

    fun reset() { strokes.clear(); undone.clear(); changed() }
    fun clear() = reset()
    fun undo() { if (canUndo()) { undone.add(strokes.removeAt(strokes.size - 1)); changed() } }
    fun redo() { if (canRedo()) { strokes.add(undone.removeAt(undone.size - 1)); changed() } }

    private fun changed() { invalidate(); listener?.onDraftChanged(this) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A new stroke empties undone, so redo cannot bring strokes back after it.
            MotionEvent.ACTION_DOWN -> { strokes.add(mutableListOf(event.x, event.y)); undone.clear(); changed() }
            MotionEvent.ACTION_MOVE -> { strokes.lastOrNull()?.addAll(listOf(event.x, event.y)); invalidate() }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        for (s in strokes) {
            val path = Path()
            for (i in 0 until s.size / 2) if (i == 0) path.moveTo(s[0], s[1]) else path.lineTo(s[2 * i], s[2 * i + 1])
            // One touch gives a single point, whose path has no length. The 0.1px segment lets the
            // round cap paint a dot.
            if (s.size == 2) path.lineTo(s[0] + 0.1f, s[1])
            canvas.drawPath(path, paint)
        }
    }
}
