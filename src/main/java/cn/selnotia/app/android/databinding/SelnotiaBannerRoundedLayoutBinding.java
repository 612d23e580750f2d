/*
 * Wraps the banner rounded layout: a FrameLayout root and one ImageView found by ID. inflate
 * builds the tree, optionally adds it to a parent, and passes it to bind, which checks for the
 * image before constructing the binding.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binding for selnotia__banner_rounded_layout: a FrameLayout root holding the ivBanner image.
 */
public final class SelnotiaBannerRoundedLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found by iv_banner anywhere under the root, not just among direct children, since
     * findViewById searches the whole subtree.
     */
    @NonNull
    public final ImageView ivBanner;

    public SelnotiaBannerRoundedLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBanner) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaBannerRoundedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaBannerRoundedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selnotia__banner_rounded_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaBannerRoundedLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "ivBanner";
            // A view with this ID but of another class makes the cast throw ClassCastException
            // instead of reaching the missing-view message.
            ImageView ivBanner = (ImageView) rootView.findViewById(R.id.iv_banner);
            if (ivBanner == null) {
                break missing;
            }

            // The root cast is unchecked; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new SelnotiaBannerRoundedLayoutBinding((FrameLayout) rootView, ivBanner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
