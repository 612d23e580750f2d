/*
 * Wraps a click-more item layout: a FrameLayout root containing a FrameLayout and a TextView.
 * inflate produces the tree and may add it to a parent. bind then finds both children by ID in
 * order, throws NullPointerException naming the first absent one, and otherwise builds the
 * binding.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binding for selnotia__click_more_item: a FrameLayout root containing the flClick container and the
 * tvClickMore label.
 */
public final class SelnotiaClickMoreItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found by fl_click. Since findViewById also checks the view it is called on, this is the root
     * itself if the root carries that ID.
     */
    @NonNull
    public final FrameLayout flClick;

    @NonNull
    public final TextView tvClickMore;

    public SelnotiaClickMoreItemBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flClick, @NonNull TextView tvClickMore) {
        this.rootView = rootView;
        this.flClick = flClick;
        this.tvClickMore = tvClickMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaClickMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaClickMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is asked not to attach, so that it returns this layout's root rather than
        // the parent.
        View root = inflater.inflate(R.layout.selnotia__click_more_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaClickMoreItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "flClick";
            FrameLayout flClick = (FrameLayout) rootView.findViewById(R.id.fl_click);
            if (flClick == null) {
                break missing;
            }

            missingId = "tvClickMore";
            TextView tvClickMore = (TextView) rootView.findViewById(R.id.tv_click_more);
            // If tv_click_more is absent, the message names "tvClickMore"; an absent fl_click
            // stops the search earlier and is named instead.
            if (tvClickMore == null) {
                break missing;
            }

            // Cast to FrameLayout only after both lookups pass; another root type throws
            // ClassCastException.
            return new SelnotiaClickMoreItemBinding((FrameLayout) rootView, flClick, tvClickMore);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
