/*
 * Wraps a bottom-bar layout with a LinearLayout root and two TextViews for exam and share. inflate
 * builds the tree and optionally adds it to a parent. bind then finds both TextViews by ID, fails
 * with NullPointerException naming the first absent one, and otherwise constructs the binding.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binding for selnotia__bottom_bar_exam_and_share with a LinearLayout root and the exam and share
 * TextViews.
 */
public final class SelnotiaBottomBarExamAndShareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvExam;

    @NonNull
    public final TextView tvShare;

    public SelnotiaBottomBarExamAndShareBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvExam, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.tvExam = tvExam;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaBottomBarExamAndShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root receives no container layout parameters and is left detached
        // for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaBottomBarExamAndShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater returns the layout root, which bind needs, instead of
        // the parent.
        View root = inflater.inflate(R.layout.selnotia__bottom_bar_exam_and_share, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaBottomBarExamAndShareBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "tvExam";
            TextView tvExam = (TextView) rootView.findViewById(R.id.tv_exam);
            if (tvExam == null) {
                break missing;
            }

            // Reached only after tv_exam is found; if both views are absent, the exception names
            // "tvExam".
            missingId = "tvShare";
            TextView tvShare = (TextView) rootView.findViewById(R.id.tv_share);
            if (tvShare == null) {
                break missing;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SelnotiaBottomBarExamAndShareBinding((LinearLayout) rootView, tvExam, tvShare);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
