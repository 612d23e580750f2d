/*
 * Wraps the share top title layout by holding only its LinearLayout root, with no child view
 * fields. The inflate overloads inflate R.layout.selnotia__share_top_title, optionally attach it,
 * and pass it to bind.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaShareTopTitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public SelnotiaShareTopTitleBinding(@NonNull LinearLayout root) {
        rootView = root;
    }

    /**
     * Runs no child lookups. Its only check is that rootView is non-null, and on failure it throws
     * with the bare message rootView rather than the missing-view form.
     */
    @NonNull
    public static SelnotiaShareTopTitleBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // Casts to LinearLayout, so a root of another type throws ClassCastException.
            return new SelnotiaShareTopTitleBinding((LinearLayout) rootView);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static SelnotiaShareTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaShareTopTitleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only so that the root gets matching LayoutParams; attaching happens below.
        View view = inflater.inflate(R.layout.selnotia__share_top_title, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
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
