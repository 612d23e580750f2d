/*
 * Runs the draft panel of the answer screen, using loadingLiveData as its open and closed switch.
 * True shows the panel, turns the status bar white, registers a back-press callback and loads the
 * saved draft for the current question. False hides the panel, sets the status bar back to
 * transparent, removes the callback and saves the draft content under the current question code.
 * The close, clear, undo and redo buttons are wired here, and their enabled states follow the
 * draft view's change callback.
 */
package cn.selnotia.app.android.answer.logic

import android.graphics.Color
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.databinding.SelnotiaAnswerActivityBinding
import cn.selnotia.app.android.widget.DraftView

class DraftLogic : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        val activity = owner as? AnswerActivity ?: return
        val binding = activity.viewModel
        // One callback instance is created per onCreate, so the object added when the panel opens
        // is the same one removed when it closes.
        val callback = DraftBackPressedCallback(viewModel = binding, enabled = true)
        val viewBinding = activity.viewBinding
        binding.loadingLiveData.observe(
            activity,
            object : Observer<Boolean?> {
                override fun onChanged(value: Boolean?) {
                    if (value == true) {
                        activity.setStatusBarColor(Color.WHITE)
                        viewBinding.draftLayout.visibility = View.VISIBLE
                        // The callback is registered only while the panel is open, so back presses
                        // close the draft then and are left to other handlers otherwise.
                        activity.onBackPressedDispatcher.addCallback(activity, callback)
                        // 加载草稿
                        val questionCode = binding.currentQuestionCode().value
                        if (questionCode != null) {
                            val draft = binding.getDraft(questionCode)
                            if (draft != null) {
                                viewBinding.draft.setContent(draft)
                            } else {
                                // A question with no saved draft gets a reset view, so the
                                // previous question's content does not remain on screen.
                                viewBinding.draft.reset()
                            }
                        }
                    } else {
                        viewBinding.draftLayout.visibility = View.GONE
                        activity.setStatusBarColor(Color.TRANSPARENT)
                        callback.remove()
                        // 保存草稿
                        val questionCode = binding.currentQuestionCode().value
                        if (questionCode != null) {
                            // The content is stored under whichever question code is current at
                            // the moment the panel closes.
                            val content = viewBinding.draft.content
                            binding.setDraft(questionCode, content)
                        }
                    }
                }
            }
        )
        // 关闭草稿
        viewBinding.draftClose.setOnClickListener(DraftCloseListener(viewModel = binding))

        // 设置草稿控件的回调
        viewBinding.draft.setOnDraftChangedListener(
            object : DraftView.OnDraftChangedListener {
                override fun onDraftChanged(draftView: DraftView) {
                    updateButtonStates(viewBinding)
                }
            }
        )

        // 清除按钮
        viewBinding.draftClear.setOnClickListener(DraftClearListener(binding = viewBinding))
        // 撤销按钮
        viewBinding.draftUndo.setOnClickListener(DraftUndoListener(binding = viewBinding))
        // 反撤销按钮
        viewBinding.draftRedo.setOnClickListener(DraftRedoListener(binding = viewBinding))

        // Runs once at setup, so the buttons start with the right enabled state before any change
        // event arrives.
        updateButtonStates(viewBinding)
    }

    /**
     * 更新按钮的状态
     */
    private fun updateButtonStates(binding: SelnotiaAnswerActivityBinding) {
        // Each button's enabled flag mirrors the matching canClear, canUndo or canRedo answer from
        // the draft view.
        val state = binding.draft
        binding.draftClear.isEnabled = state.canClear()
        binding.draftUndo.isEnabled = state.canUndo()
        binding.draftRedo.isEnabled = state.canRedo()
    }
}
