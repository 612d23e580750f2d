/*
 * Wraps the answer-video-explain layout in one object that holds its root LinearLayout, an image,
 * two LinearLayouts and a title TextView. The two inflate methods create the tree and hand it to
 * bind. bind looks up each child by ID and throws NullPointerException naming the first one that
 * is absent; only then does it build the instance. Callers can also call bind directly on a tree
 * they already have. Fields are final and set once in the constructor, so a binding keeps the
 * views it was given at construction.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Holds typed references to the views of the selnotia__answer_video_explain layout, whose root must
 * be a LinearLayout.
 */
public final class SelnotiaAnswerVideoExplainBinding implements ViewBinding {
    /**
     * The view returned by getRoot; bind takes it from its argument, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llNoVip;

    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final TextView title;

    public SelnotiaAnswerVideoExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull LinearLayout llNoVip, @NonNull LinearLayout llVip, @NonNull TextView title) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.llNoVip = llNoVip;
        this.llVip = llVip;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaAnswerVideoExplainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root gets no layout parameters from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaAnswerVideoExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root rather than the
        // parent. Parent only supplies layout parameters, and attaching happens below by hand.
        View root = inflater.inflate(R.layout.selnotia__answer_video_explain, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaAnswerVideoExplainBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "ivImg";
            ImageView ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
            if (ivImg == null) {
                break missing;
            }

            missingId = "llNoVip";
            LinearLayout llNoVip = (LinearLayout) rootView.findViewById(R.id.ll_no_vip);
            if (llNoVip == null) {
                break missing;
            }

            missingId = "llVip";
            LinearLayout llVip = (LinearLayout) rootView.findViewById(R.id.ll_vip);
            if (llVip == null) {
                break missing;
            }

            missingId = "title";
            TextView title = (TextView) rootView.findViewById(R.id.title);
            if (title == null) {
                break missing;
            }

            // The root cast happens only after all four children are found, so a root of another
            // type raises ClassCastException rather than the missing-view error.
            return new SelnotiaAnswerVideoExplainBinding((LinearLayout) rootView, ivImg, llNoVip,
                    llVip, title);
        }
        // Example: if iv_img exists but ll_no_vip does not, missingId is still "llNoVip" at the
        // break, and the message ends in that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
