/*
 * Shows a chapter banner when the current question becomes the first question of a chapter, and
 * hides it three seconds later. onCreate observes the view model's current question code and scans
 * the chapter list for a chapter whose first question matches. It writes the part number and
 * chapter name into the top overlay and schedules the shared hide runnable through ToastUtils.
 * onDestroy removes that runnable so it does not fire after the screen is gone.
 */
package cn.selnotia.app.android.answer.logic

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.selnotia.app.android.answer.AnswerActivity
import cn.callalin.android.core.utils.ToastUtils

class ChapterTipsLogic : DefaultLifecycleObserver {

    /**
     * Set only when a banner is shown, so the hide runnable does nothing while no banner has
     * appeared.
     */
    private var tipView: View? = null
    private var hideTipRunnable: Runnable = object : Runnable {
        override fun run() {
            tipView?.visibility = View.GONE
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val activity = owner as? AnswerActivity ?: return
        val binding = activity.viewModel

        binding.currentQuestionCode().observe(owner, object : Observer<String?> {
            override fun onChanged(value: String?) {
                if (activity.isFinishing) {
                    return
                }
                if (value != null) {
                    // A missing or empty chapter list, or a list holding only one chapter flagged
                    // isDumpChapter, shows no banner.
                    val chapterList = binding.chapterListLiveData.value ?: return
                    if (chapterList.isEmpty()) {
                        return
                    }
                    if (chapterList.size == 1 && chapterList[0].isDumpChapter) {
                        return
                    }
                    val size = chapterList.size
                    for (i in 0 until size) {
                        val chapter = chapterList[i]
                        val chapterData = chapter.chapter
                        // Chapters with null chapter data are skipped, but they still advance the
                        // index used for the part number.
                        if (chapterData != null) {
                            val questionList = chapter.questions
                            val firstQuestionCode = questionList.getOrNull(0)?.code
                            if (TextUtils.equals(value, firstQuestionCode)) {
                                // Cancelling any pending hide first restarts the three-second
                                // countdown when a new chapter begins before the previous banner
                                // has gone.
                                ToastUtils.removeCallbacks(hideTipRunnable)
                                val topOverlay = activity.viewBinding.topOverlay
                                tipView = topOverlay.root
                                // The part number is the list index plus one, so a match at index
                                // 2 shows 第3部分 followed by the chapter name.
                                topOverlay.notificationText.text = "第" + (i + 1) + "部分 " + chapterData.name
                                topOverlay.root.visibility = View.VISIBLE
                                ToastUtils.postDelayed(hideTipRunnable, 3000L)
                                // Only the first chapter that matches is announced.
                                break
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        ToastUtils.removeCallbacks(hideTipRunnable)
    }
}
