/*
 * Builds its layout in code: a spinner, a message and a retry button stacked in a white column.
 * showState picks which of the spinner and the button is visible and sets the message text to
 * match. The listener is optional; with none set, the button only closes the dialog.
 */
package com.callalin.takepicture.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shown while a photo is read; showError turns it into a failure note whose button closes it
 * and lets the listener start over.
 */
public class LoadingDialog2 extends DialogFragment {
    private Listener listener;
    private ProgressBar progress;
    private TextView message;
    private Button retry;

    public interface Listener {
        void onRetry();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps leave the dialog open, so only the retry button or a
        // dismiss from the host closes it.
        setCancelable(false);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(inflater.getContext());
        message = new TextView(inflater.getContext());
        message.setTextColor(Color.DKGRAY);
        retry = new Button(inflater.getContext());
        retry.setText("重新拍摄");
        retry.setOnClickListener(v -> {
            // The dialog is dismissed first, so it is gone by the time the listener starts over.
            dismiss();
            if (listener != null) {
                listener.onRetry();
            }
        });
        root.addView(progress);
        root.addView(message);
        root.addView(retry);
        // Every newly built view starts in the loading state, even if showError ran on an earlier
        // view.
        showState(false);
        return root;
    }

    public void showError() {
        // message stays null until onCreateView has run, so a call made before that changes
        // nothing and the dialog still shows loading once it is built.
        if (message != null) {
            showState(true);
        }
    }

    private void showState(boolean error) {
        progress.setVisibility(error ? View.GONE : View.VISIBLE);
        retry.setVisibility(error ? View.VISIBLE : View.GONE);
        message.setText(error ? "未能识别行驶证，请重新拍摄" : "正在识别…");
    }
}
