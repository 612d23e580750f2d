/*
 * Turns the platform Chronometer into a countdown. startCountdown stores a number of seconds and
 * starts the base ticking. The TickListener registered in the constructor then decrements the
 * shared remainingTime on each tick and redraws through updateText. At zero it stops the view and
 * calls notifyComplete, which passes the TimeCompleteListener call to ToastUtils.post.
 */
package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.taskcenter.callback.TimeCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint({"ViewConstructor", "SimpleDateFormat"})
public class AnticlockwiseChronometer extends Chronometer {

    // Field initializers run after super() and before the rest of the constructor body, so this is
    // already non-null when the constructor registers it.
    Chronometer.OnChronometerTickListener
            listener = new TickListener(this);

    private SimpleDateFormat formatter;
    private long initialTime;

    long remainingTime;
    TimeCompleteListener mListener;

    public AnticlockwiseChronometer(Context context) {
        this(context, null);
    }

    public AnticlockwiseChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);

        formatter = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps any local offset out of the reading, so seconds show as a plain duration: 3725
        // gives 01:02:05. HH wraps at a day, so 86400 gives 00:00:00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        setOnChronometerTickListener(listener);
    }

    final void notifyComplete() {
        if (mListener != null)
            ToastUtils.post(new CompleteNotifier(this));
    }

    final void updateText() {
        setText(formatter.format(new Date(1000L * remainingTime)));
    }

    // Starts counting down from the given seconds; -1 restarts with the last duration
    public void startCountdown(long duration) {
        if (duration == -1L)
            remainingTime = initialTime;
        else {
            remainingTime = duration;
            initialTime = duration;
        }
        start();
    }

    public void setOnTimeCompleteListener(TimeCompleteListener listener) {
        mListener = listener;
    }
}
