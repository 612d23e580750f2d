/*
 * Wraps a layout whose whole content is a single ImageView, so the binding holds only that root
 * and has no children to look up. Both inflate paths end in bind, which checks for null and casts
 * the view.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaBannerIndicatorBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    public SelnotiaBannerIndicatorBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes inflate return the ImageView itself, which bind then casts.
        View root = inflater.inflate(R.layout.selnotia__banner_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaBannerIndicatorBinding bind(@NonNull View rootView) {
        // This is the only check bind makes. A non-null view that is not an ImageView fails at the
        // cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SelnotiaBannerIndicatorBinding((ImageView) rootView);
    }
}
