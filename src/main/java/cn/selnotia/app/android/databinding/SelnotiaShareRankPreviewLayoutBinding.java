/*
 * Wraps the share rank preview layout, exposing its LinearLayout root, a RecyclerView and two
 * TextViews. The inflate overloads inflate R.layout.selnotia__share_rank_preview_layout,
 * optionally attach it, and pass it to bind. bind looks up recycler_view, tv_area and tv_period in
 * that order before calling the constructor.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaShareRankPreviewLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvArea;

    @NonNull
    public final TextView tvPeriod;

    public SelnotiaShareRankPreviewLayoutBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerview,
            @NonNull TextView tvarea,
            @NonNull TextView tvperiod) {
        rootView = root;
        recyclerView = recyclerview;
        tvArea = tvarea;
        tvPeriod = tvperiod;
    }

    /**
     * Each lookup sits inside the success branch of the previous one, so the first missing id ends
     * the search.
     */
    @NonNull
    public static SelnotiaShareRankPreviewLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            TextView tvArea = (TextView) rootView.findViewById(R.id.tv_area);
            if (tvArea != null) {
                TextView tvPeriod = (TextView) rootView.findViewById(R.id.tv_period);
                if (tvPeriod != null) {
                    // Reached only with all three views found; the root is cast to LinearLayout
                    // here.
                    return new SelnotiaShareRankPreviewLayoutBinding
                            ((LinearLayout) rootView, recyclerView, tvArea, tvPeriod);
                } else {
                    missingId = "tvPeriod";
                }
            } else {
                missingId = "tvArea";
            }
        } else {
            missingId = "recyclerView";
        }
        // Example: if recycler_view exists but tv_area does not, the message is "Missing required
        // view with ID: tvArea", and tv_period is never queried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelnotiaShareRankPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaShareRankPreviewLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with parent for LayoutParams only, with attachment done separately.
        View view = inflater.inflate(R.layout.selnotia__share_rank_preview_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or NullPointerException
            // follows.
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
