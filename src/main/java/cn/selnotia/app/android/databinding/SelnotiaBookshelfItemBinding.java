/*
 * Wraps a bookshelf item layout: a FrameLayout root holding a cover image, a mask image, a mask
 * anchor view and two TextViews. inflate creates the tree and optionally adds it to a parent. bind
 * then looks up each child by ID in a fixed order before building the object. A failed lookup
 * stops the search at once, so later views are not checked.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Typed references to the five required views of selnotia__bookshelf_item; bind fails unless all are
 * present.
 */
public final class SelnotiaBookshelfItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView mask;

    /**
     * Typed as plain View, so any view class under mask_anchor is accepted with no cast.
     */
    @NonNull
    public final View maskAnchor;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvNeedUpdate;

    public SelnotiaBookshelfItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
            @NonNull ImageView mask, @NonNull View maskAnchor, @NonNull TextView name,
            @NonNull TextView tvNeedUpdate) {
        this.rootView = rootView;
        this.cover = cover;
        this.mask = mask;
        this.maskAnchor = maskAnchor;
        this.name = name;
        this.tvNeedUpdate = tvNeedUpdate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaBookshelfItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaBookshelfItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, if given, supplies layout parameters only. The inflater does not attach, so
        // root is the item's FrameLayout.
        View root = inflater.inflate(R.layout.selnotia__bookshelf_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaBookshelfItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "cover";
            ImageView cover = (ImageView) rootView.findViewById(R.id.cover);
            if (cover == null) {
                break missing;
            }

            missingId = "mask";
            ImageView mask = (ImageView) rootView.findViewById(R.id.mask);
            if (mask == null) {
                break missing;
            }

            missingId = "maskAnchor";
            // This lookup has no cast, so only absence can fail it.
            View maskAnchor = rootView.findViewById(R.id.mask_anchor);
            if (maskAnchor == null) {
                break missing;
            }

            missingId = "name";
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name == null) {
                break missing;
            }

            missingId = "tvNeedUpdate";
            TextView tvNeedUpdate = (TextView) rootView.findViewById(R.id.tv_need_update);
            if (tvNeedUpdate == null) {
                break missing;
            }

            // Example: if cover, mask and mask_anchor exist but name and tv_need_update are both
            // missing, the break at name fires first and the exception names "name". The root cast
            // here is reached only when all five lookups succeed.
            return new SelnotiaBookshelfItemBinding((FrameLayout) rootView, cover, mask, maskAnchor,
                    name, tvNeedUpdate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
