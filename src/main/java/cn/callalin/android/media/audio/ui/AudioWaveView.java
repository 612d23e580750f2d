/*
 * A custom view that draws a line wave from a list of amplitude samples. setVoices copies the
 * list, pads it with filler points and requests a redraw, and onDraw joins neighbouring samples
 * with line segments, each one sixtieth of the width wide, measured up from the vertical middle.
 */
package cn.callalin.android.media.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioWaveView extends View {

    private Paint paint = new Paint();
    private List<Integer> voices = new ArrayList<>();
    private int voiceLevel;
    private boolean hasVoice;

    public AudioWaveView(Context context) {
        super(context);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With an empty list nothing is drawn, not even the white background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (CollectionUtils.isEmpty(voices)) {
            return;
        }

        // Integer division: a width of 1000 gives 16-pixel segments, so 60 segments cover 960
        // pixels. A list longer than 61 points draws past the right edge.
        int w = getMeasuredWidth() / 60;
        int h = getMeasuredHeight() / 2;

        canvas.drawColor(Color.WHITE);

        paint.setColor(Color.parseColor("#3cbbff"));
        paint.setStrokeWidth(2f);

        int sx = 0;
        for (int i = 0; i < voices.size() - 1; i++) {
            // Each sample is divided by 12 and measured up from the middle, and the result is
            // clamped at the top edge. With a height of 200, a sample of 600 lands at y=50, and
            // 1500 would give -25, which is drawn at 0.
            int sy = h - voices.get(i) / 12 > 0 ? h - voices.get(i) / 12 : 0;
            int ey = h - voices.get(i + 1) / 12 > 0 ? h - voices.get(i + 1) / 12 : 0;
            canvas.drawLine(sx, sy, sx + w, ey, paint);
            sx += w;
        }
    }

    public void setVoice(int voice) {
        hasVoice = true;
        voiceLevel = voice;
        invalidate();
    }


    public void setVoices(List<Integer> voices) {
        this.voices = new ArrayList<>();
        this.voices.addAll(voices);
        // Pad the wave up to 61 points with the vertical midpoint
        List<Integer> extraVoices = new ArrayList<>();
        for (int i = 0; i < 61 - voices.size(); i++) {
            // Before layout the measured height is 0, so the padding values are 0. With a height
            // of 200, each pad is 100, which onDraw places at y=100-8=92.
            extraVoices.add(getMeasuredHeight() / 2);
        }
        this.voices.addAll(extraVoices);
        invalidate();
    }
}
