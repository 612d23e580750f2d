package cn.callalin.android.optimus.lib.views.bubbleseekbar;

import androidx.annotation.ColorInt;

/**
 * Collects settings and hands them to the seek bar only when build() runs. Fields never set keep
 * Java defaults: 0, false or null.
 */
public class SeekBarBuilder {

    boolean floatingBubble;
    String unit;
    boolean reverse;
    float min;
    float max;
    float progress;

    int bubbleColor;
    int textColor;
    int trackColor;
    int secondTrackColor;
    int thumbColor;
    int thumbBorderColor;
    int bubbleTextColor;
    int thumbTextColor;

    int trackSize;
    int secondTrackSize;
    boolean touchToSeek;
    int textSize;
    int sectionCount;
    boolean showSectionMark;
    boolean autoAdjustSectionMark;
    boolean showSectionText;
    int sectionTextSize;
    int thumbRadius;
    int bubbleOffset;
    int sectionTextColor;
    boolean showThumbText;
    boolean alwaysShowBubble;
    boolean showProgressText;

    int sectionSize;

    private BubbleSeekBar seekBar;

    SeekBarBuilder(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * float typed bubble progress
     * <p>
     * see {@link BubbleSeekBar#getProgressFloat} for more info.
     *
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder enableFloatingBubble() {
        floatingBubble = true;
        return this;
    }

    /**
     * progress text suffix
     *
     * @param unit text suffix
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * enable reverse orientation SeekBar
     *
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder enableReverse() {
        reverse = true;
        return this;
    }

    /**
     * the min value of SeekBar
     *
     * @param min minValue
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setMin(float min) {
        // Setting min also moves the default progress to min. Call setProgress after setMin or the
        // chosen progress is overwritten; setMax leaves progress alone.
        this.min = min;
        progress = min;
        return this;
    }

    /**
     * the max value of SeekBar
     *
     * @param max maxValue
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setMax(float max) {
        this.max = max;
        return this;
    }

    /**
     * progress bubble color
     *
     * @param color color
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setBubbleColor(@ColorInt int color) {
        bubbleColor = color;
        return this;
    }

    /**
     * the text size of progress
     * <p>
     * the sp unit of textSize
     *
     * @param textSize textSize
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setTextSize(int textSize) {
        // The argument is in sp, but the field holds pixels converted once here with system
        // display metrics.
        this.textSize = DimenUtils.spToPx(textSize);
        return this;
    }

    /**
     * the default progress
     *
     * @param progress progress
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    /**
     * color of thumb 、section text 、progress text 、track and second track (optional)
     *
     * @param color color
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setTrackColor(@ColorInt int color) {
        // Sets the same color on the track, second track, section text and progress text. Thumb
        // colors are left to setThumbColor.
        trackColor = color;
        secondTrackColor = color;
        sectionTextColor = color;
        textColor = color;
        return this;
    }

    /**
     * the second track size
     * <p>
     * the dp unit of size
     *
     * @param size size
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setSecondTrackSize(int size) {
        // Stored in pixels, truncated: 3dp at density 1.5 is 4.5px and becomes 4.
        this.secondTrackSize = DimenUtils.dpToPx(size);
        return this;
    }

    /**
     * radius of the thumb
     * <p>
     * the dp unit of radius
     *
     * @param radius radius
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setThumbRadius(int radius) {
        // Stored in pixels, truncated like the track sizes.
        this.thumbRadius = DimenUtils.dpToPx(radius);
        return this;
    }

    /**
     * color of thumb
     *
     * @param color color
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setThumbColor(@ColorInt int color) {
        // The border always follows the thumb color; this builder has no separate setter for it.
        thumbColor = color;
        thumbBorderColor = color;
        return this;
    }

    /**
     * the size of track
     * <p>
     * the dp unit of size
     *
     * @param size size
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setTrackSize(int size) {
        this.trackSize = DimenUtils.dpToPx(size);
        return this;
    }

    /**
     * whether to always show the progress bubble
     *
     * @param show show
     * @return {@link #SeekBarBuilder}
     */
    public SeekBarBuilder setAlwaysShowBubble(boolean show) {
        alwaysShowBubble = show;
        return this;
    }

    /**
     * build SeekBar
     */
    public void build() {
        // Nothing reaches the seek bar until this call. The builder keeps its reference, so
        // calling build again reapplies the same settings.
        seekBar.apply(this);
    }
}
