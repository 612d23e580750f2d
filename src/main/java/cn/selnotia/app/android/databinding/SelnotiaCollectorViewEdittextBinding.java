/*
 * Binds the views of a layout that is inflated directly into an existing parent, so the binding's
 * root is that parent and not a view created by inflation. inflate requires the parent, lets the
 * inflater add the layout to it, and then calls bind on the parent. bind finds the edit text,
 * clear icon, content LinearLayout, label and divider by ID. As in the other bindings, the first
 * missing ID ends bind with a NullPointerException naming it.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binding for selnotia__collector_view_edittext, whose views are inflated straight into a
 * caller-supplied parent, so the root is that parent rather than a new view.
 */
public final class SelnotiaCollectorViewEdittextBinding implements ViewBinding {
    /**
     * Typed as plain View and never cast, so any view passed to bind is accepted as the root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final EditText etValue;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final View vDivider;

    public SelnotiaCollectorViewEdittextBinding(@NonNull View rootView, @NonNull EditText etValue,
            @NonNull ImageView ivClear, @NonNull LinearLayout llContent, @NonNull TextView tvLabel,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.etValue = etValue;
        this.ivClear = ivClear;
        this.llContent = llContent;
        this.tvLabel = tvLabel;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaCollectorViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the name "parent", since the layout has to be added to this parent and
        // bind then searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent and returns that parent, so the
        // result is not needed; bind searches the parent instead.
        inflater.inflate(R.layout.selnotia__collector_view_edittext, parent);
        // The search covers the whole parent, so views it already held before inflation are also
        // candidates for each ID; findViewById returns the first match it finds.
        return bind(parent);
    }

    @NonNull
    public static SelnotiaCollectorViewEdittextBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is named in the exception.
        String missingId;
        missing: {
            missingId = "etValue";
            EditText etValue = (EditText) rootView.findViewById(R.id.et_value);
            if (etValue == null) {
                break missing;
            }

            missingId = "ivClear";
            ImageView ivClear = (ImageView) rootView.findViewById(R.id.iv_clear);
            if (ivClear == null) {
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

            missingId = "vDivider";
            View vDivider = rootView.findViewById(R.id.v_divider);
            if (vDivider == null) {
                break missing;
            }

            // rootView is passed through uncast, unlike the layouts with a fixed root type.
            return new SelnotiaCollectorViewEdittextBinding(rootView, etValue, ivClear, llContent,
                    tvLabel, vDivider);
        }
        // Example: with et_value present and iv_clear absent, the message names "ivClear", and
        // llContent, tvLabel and vDivider are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
