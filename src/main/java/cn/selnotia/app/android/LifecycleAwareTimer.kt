/*
 * Ties a CountdownTimer to a LifecycleOwner so that it pauses and resumes with the screen. A null
 * questionTitle means the timer covers the whole practice; otherwise it times one question. On
 * pause, elapsed time goes to the view model for a question, or to TimerApi for the whole
 * practice, which also sets submitEnabledLiveData to true. onResume reads that same flag, so all
 * timers sharing this view model stay stopped while it is true.
 */
package cn.selnotia.app.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import sz.orDefault
import cn.callalin.android.core.utils.LogUtils
import examrecord.TimerApi
import timing.CountdownTimer

class LifecycleAwareTimer(
    private val owner: LifecycleOwner,
    private val timer: CountdownTimer,
    private val questionTitle: String? = null,
    private val vm: AnswerViewModel) :
    DefaultLifecycleObserver {


    init {
        //如果title==null，说明没有title参数, 也就是说这是一个整个练习的计时器，到达试卷时长后不再跟随生命周期
        if (questionTitle == null) {
            // Only the whole-practice timer gets this listener. Once passTime reaches the paper's
            // duration the observer is removed, and later pause or resume events leave the timer
            // alone. Ticks that arrive before basePaperLiveData has a value are ignored.
            timer.addOnTickListener(object : CountdownTimer.OnTickListener {
                override fun onTick(passTime: Long) {
                    val basePaper = vm.basePaperLiveData.value
                    basePaper ?: return
                    if (passTime >= basePaper.duration) {
                        // A qualified this is needed because a plain this would refer to the
                        // listener object.
                        owner.lifecycle.removeObserver(this@LifecycleAwareTimer)
                    }
                }

            })
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Per-question timers keep running when favoriteLiveData reads true through
        // orDefault(true); the whole-practice timer skips this check.
        if (vm.favoriteLiveData.value.orDefault(true) && questionTitle != null) {
            LogUtils.d("Timer", "当前是背题模式，不用停止计时 试题: $questionTitle")
            return
        }
        if (timer.isRunning()) {
            LogUtils.d(
                "Timer",
                if (questionTitle != null)
                    "暂停计时, 时长:${timer.elapsed()} 试题: $questionTitle"
                else "暂停计时, 时长:${timer.elapsed()} 整个练习"
            )
            timer.pause()
            if (questionTitle != null) {
                vm.setElapsed(
                    questionTitle,
                    timer.elapsed()
                )
            } else {
                TimerApi.saveProgress(vm.examId, timer.elapsed())
                // This flag blocks every later onResume, for the practice timer and the question
                // timers alike, until it is no longer true.
                vm.submitEnabledLiveData.value = true
            }
        }
        return
    }

    override fun onResume(owner: LifecycleOwner) {
        if (vm.favoriteLiveData.value.orDefault(true) && questionTitle != null) {
            LogUtils.d("Timer", "当前是背题模式，不用开始计时 试题: $questionTitle")
            return
        }
        // Only per-question timers are checked for destruction before restarting.
        if (questionTitle != null && timer.isDestroyed()) {
            LogUtils.d("Timer", "计时器已销毁，不用开始计时 试题: $questionTitle")
            return
        }

        //答题已经暂停
        if (vm.submitEnabledLiveData.value == true) {
            LogUtils.d("Timer", "考试已暂停，不用开始计时" + (if (questionTitle != null) "试题: $questionTitle" else "") + ' ')
            return
        }
        timer.start()
        LogUtils.d(
            "Timer",
            if (questionTitle != null)
                "开始计时, ${
                    if (timer.elapsed() > 0) "从${timer.elapsed()}恢复," else ""
                } 试题: $questionTitle"
            else "开始计时, ${if (timer.elapsed() > 0) "从${timer.elapsed()}恢复," else ""} 整个练习"
        )
    }
}
