/*
 * Binds a popup-style row layout that is inflated directly into a caller's parent, which then
 * serves as the binding's root. inflate checks the parent, has the inflater add the layout to it,
 * and calls bind on that parent. bind finds an arrow image, a content LinearLayout, label and
 * value TextViews and a divider by ID, throwing NullPointerException naming the first missing one.
 * No overload without a parent exists, because the layout is always added to one.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binding for selnotia__collector_view_popup; like the edit-text variant, its views are inflated into
 * a given parent and that parent serves as the root.
 */
public final class SelnotiaCollectorViewPopupBinding implements ViewBinding {
    /**
     * Plain View with no cast, so whatever view bind receives becomes the root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View vDivider;

    public SelnotiaCollectorViewPopupBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
            @NonNull LinearLayout llContent, @NonNull TextView tvLabel, @NonNull TextView tvValue,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llContent = llContent;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaCollectorViewPopupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected with the name "parent" before inflation, since both the attach
        // and the later search need it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Given a non-null parent, this two-argument call attaches the layout and returns the
        // parent, so the return value is not used.
        inflater.inflate(R.layout.selnotia__collector_view_popup, parent);
        // bind searches everything under the parent, including any views it held before, and
        // findViewById gives back the first match for each ID.
        return bind(parent);
    }

    @NonNull
    public static SelnotiaCollectorViewPopupBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "ivArrow";
            ImageView ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
            if (ivArrow == null) {
                break missing;
            }

            missingId = "llContent";
            LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
            if (llContent == null) {
                break missing;
            }

            missingId = "tvLabel";
            TextView tvLabel = (TextView) rootView.findViewById(R.id.tv_label);
            if (tvLabel == null) {
                break missing;
            }

            missingId = "tvValue";
            // tv_value is looked up after tv_label; with both absent, the message names "tvLabel".
            TextView tvValue = (TextView) rootView.findViewById(R.id.tv_value);
            if (tvValue == null) {
                break missing;
            }

            missingId = "vDivider";
            View vDivider = rootView.findViewById(R.id.v_divider);
            if (vDivider == null) {
                break missing;
            }

            // Reached only when all five lookups succeed; the root is passed on as is.
            return new SelnotiaCollectorViewPopupBinding(rootView, ivArrow, llContent, tvLabel, tvValue,
                    vDivider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
