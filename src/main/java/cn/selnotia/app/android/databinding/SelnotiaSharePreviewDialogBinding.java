/*
 * Wraps the share preview dialog layout: a LinearLayout root, three looked-up views, and a nested
 * binding for an included channel layout. The inflate overloads inflate
 * R.layout.selnotia__share_preview_dialog and call bind. bind resolves fl_preview, iv_preview,
 * share_channel_layout and sv_preview in that order, binding the included layout through its own
 * bind before building this object.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binds the selnotia__share_preview_dialog layout, whose root must be a LinearLayout for the cast in
 * bind to succeed.
 */
public final class SelnotiaSharePreviewDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flPreview;

    @NonNull
    public final ImageView ivPreview;

    /**
     * Holds a binding object rather than a view; the views of the included channel layout are
     * reached through it.
     */
    @NonNull
    public final SelnotiaShareChannelLayoutLargeBinding shareChannelLayout;

    @NonNull
    public final ScrollView svPreview;

    public SelnotiaSharePreviewDialogBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout flpreview,
            @NonNull ImageView ivpreview,
            @NonNull SelnotiaShareChannelLayoutLargeBinding sharechannellayout,
            @NonNull ScrollView svpreview) {
        rootView = root;
        flPreview = flpreview;
        ivPreview = ivpreview;
        shareChannelLayout = sharechannellayout;
        svPreview = svpreview;
    }

    /**
     * Stops at the first missing id and reports its field name, for example "Missing required view
     * with ID: ivPreview" when iv_preview is absent.
     */
    @NonNull
    public static SelnotiaSharePreviewDialogBinding bind(@NonNull View rootView) {
        String missingId;
        FrameLayout flPreview = (FrameLayout) rootView.findViewById(R.id.fl_preview);
        if (flPreview != null) {
            ImageView ivPreview = (ImageView) rootView.findViewById(R.id.iv_preview);
            if (ivPreview != null) {
                // Fetched as a plain View because it is handed to
                // SelnotiaShareChannelLayoutLargeBinding.bind rather than stored. That call runs
                // its own checks and can throw before sv_preview is even looked up.
                View view = rootView.findViewById(R.id.share_channel_layout);
                if (view != null) {
                    SelnotiaShareChannelLayoutLargeBinding shareChannelLayoutLargeBinding = SelnotiaShareChannelLayoutLargeBinding.bind(view);
                    ScrollView svPreview = (ScrollView) rootView.findViewById(R.id.sv_preview);
                    if (svPreview != null) {
                        // The root is cast to LinearLayout only once all four lookups succeeded.
                        return new SelnotiaSharePreviewDialogBinding
                                ((LinearLayout) rootView, flPreview, ivPreview, shareChannelLayoutLargeBinding, svPreview);
                    } else {
                        missingId = "svPreview";
                    }
                } else {
                    missingId = "shareChannelLayout";
                }
            } else {
                missingId = "ivPreview";
            }
        } else {
            missingId = "flPreview";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelnotiaSharePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaSharePreviewDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false builds LayoutParams for that parent without attaching the
        // view; attaching happens below.
        View view = inflater.inflate(R.layout.selnotia__share_preview_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException is thrown.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return rootView;
    }
}
