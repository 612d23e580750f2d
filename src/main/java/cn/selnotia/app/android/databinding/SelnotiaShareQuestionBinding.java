/*
 * Wraps the share question layout, exposing its FrameLayout root and the RecyclerView with id
 * rv_question_info. The inflate overloads inflate R.layout.selnotia__share_question, optionally
 * attach it to a parent, and call bind to resolve the view.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaShareQuestionBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvQuestionInfo;

    public SelnotiaShareQuestionBinding(
            @NonNull FrameLayout root,
            @NonNull RecyclerView rvquestioninfo) {
        rootView = root;
        rvQuestionInfo = rvquestioninfo;
    }

    /**
     * Performs a single lookup, so the only possible missing-view message is "Missing required
     * view with ID: rvQuestionInfo".
     */
    @NonNull
    public static SelnotiaShareQuestionBinding bind(@NonNull View rootView) {
        RecyclerView rvQuestionInfo = (RecyclerView) rootView.findViewById(R.id.rv_question_info);
        if (rvQuestionInfo != null) {
            // Casts the root to FrameLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new SelnotiaShareQuestionBinding((FrameLayout) rootView, rvQuestionInfo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat("rvQuestionInfo"));
    }

    @NonNull
    public static SelnotiaShareQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaShareQuestionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here; the view is attached below when asked.
        View view = inflater.inflate(R.layout.selnotia__share_question, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return rootView;
    }
}
