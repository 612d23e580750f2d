/*
 * In edit mode the grid handles touches itself. A down on a movable cell starts a drag; each move
 * over another movable cell reports the change to the OnDragListener and the drag follows the
 * finger; any other action ends the drag. Outside edit mode, touches go to GridView unchanged. The
 * grid only reports positions, so the listener must reorder its adapter data.
 */
package cn.callalin.android.qichetoutiao.lib.widget.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid whose cells can be dragged to new places while in edit mode; the cells at the no-move
 * positions stay where they are. The listener moves the item in its data.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    /**
     * Positions that can neither be dragged nor be a drop target. The list is empty by default, so
     * every cell in range can move.
     */
    private int[] noMovePositions = new int[0];
    private boolean editMode;
    private boolean wobble;
    /**
     * INVALID_POSITION means no drag is running.
     */
    private int dragPosition = INVALID_POSITION;
    private OnDragListener dragListener;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoMovePosition(int[] positions) {
        noMovePositions = positions;
    }

    public void setWobbleInEditMode(boolean wobble) {
        this.wobble = wobble;
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void startEditMode(int position) {
        editMode = true;
        // Edit mode turns on even for a position that cannot move; only a movable position starts
        // the drag and is reported to the listener.
        if (canMove(position)) {
            dragPosition = position;
            if (dragListener != null) {
                dragListener.onDragStarted(position);
            }
        }
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    public boolean canMove(int position) {
        // Out-of-range positions are never movable. This includes INVALID_POSITION, which
        // pointToPosition returns over empty space.
        if (position < 0 || position >= getCount()) {
            return false;
        }
        for (int p : noMovePositions) {
            if (p == position) {
                return false;
            }
        }
        return true;
    }

    /** Moves the dragged cell onto another movable cell's place. */
    public boolean moveTo(int newPosition) {
        // Example: a drag from 2 over cell 5 reports (2, 5) and then continues from 5, so a
        // further move over 6 reports (5, 6). Moves within the same cell report nothing.
        if (dragPosition == INVALID_POSITION || newPosition == dragPosition || !canMove(newPosition)) {
            return false;
        }
        if (dragListener != null) {
            dragListener.onDragPositionsChanged(dragPosition, newPosition);
        }
        dragPosition = newPosition;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode) {
            return super.onTouchEvent(event);
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside a movable cell starts no drag, so the gesture goes on to
                // GridView.
                dragPosition = canMove(position) ? position : INVALID_POSITION;
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(position);
                break;
            default:
                // Up, cancel and every other action end the drag.
                dragPosition = INVALID_POSITION;
                break;
        }
        // While a drag runs, the event is consumed without GridView seeing it; otherwise GridView
        // handles it.
        return dragPosition != INVALID_POSITION || super.onTouchEvent(event);
    }
}
