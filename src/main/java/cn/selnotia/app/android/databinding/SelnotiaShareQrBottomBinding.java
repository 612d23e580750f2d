/*
 * Wraps the share QR bottom layout, exposing its RelativeLayout root and two ImageViews found by
 * id. The inflate overloads inflate R.layout.selnotia__share_qr_bottom, optionally attach it, and
 * call bind, which builds the instance only when both views exist.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaShareQrBottomBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAppName;

    @NonNull
    public final ImageView ivIcon;

    public SelnotiaShareQrBottomBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView ivappname,
            @NonNull ImageView ivicon) {
        rootView = root;
        ivAppName = ivappname;
        ivIcon = ivicon;
    }

    /**
     * Checks iv_app_name, then iv_icon, and reports the first one missing by its field name.
     */
    @NonNull
    public static SelnotiaShareQrBottomBinding bind(@NonNull View rootView) {
        String missingId;
        ImageView ivAppName = (ImageView) rootView.findViewById(R.id.iv_app_name);
        if (ivAppName != null) {
            ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
            if (ivIcon != null) {
                // Returns only when both lookups succeeded, casting the root to RelativeLayout at
                // that point.
                return new SelnotiaShareQrBottomBinding((RelativeLayout) rootView, ivAppName, ivIcon);
            }
            // Reached only when iv_app_name was found but iv_icon was not, because the success
            // branch above has already returned.
            missingId = "ivIcon";
        } else {
            missingId = "ivAppName";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelnotiaShareQrBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaShareQrBottomBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with parent only for LayoutParams, attaching in a separate step.
        View view = inflater.inflate(R.layout.selnotia__share_qr_bottom, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return rootView;
    }
}
