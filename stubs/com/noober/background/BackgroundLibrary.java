// Stand-in for noober BackgroundLibrary (not served): an inflater hook that gives views a
// background from the bl_solid_color / bl_corners_radius layout attributes, then leaves the
// rest of the inflation to AppCompat.
package com.noober.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

public class BackgroundLibrary {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public static LayoutInflater inject(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater.getFactory2() == null && context instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) context;
            LayoutInflaterCompat.setFactory2(inflater, new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context ctx, AttributeSet attrs) {
                    View view = activity.getDelegate().createView(parent, name, ctx, attrs);
                    if (view != null) {
                        applyBackground(view, attrs);
                    }
                    return view;
                }

                @Override
                public View onCreateView(String name, Context ctx, AttributeSet attrs) {
                    return onCreateView(null, name, ctx, attrs);
                }
            });
        }
        return inflater;
    }

    private static void applyBackground(View view, AttributeSet attrs) {
        int color = attrs.getAttributeResourceValue(NS, "bl_solid_color", 0);
        String radius = attrs.getAttributeValue(NS, "bl_corners_radius");
        if (color == 0 && radius == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        if (color != 0) {
            drawable.setColor(view.getContext().getColor(color));
        }
        if (radius != null) {
            // Every non-digit is stripped and the number is always taken as dp, so "8px" gives
            // 8dp; the library resolves the dimension with its own unit.
            float dp = Float.parseFloat(radius.replaceAll("[^0-9.]", ""));
            drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    view.getResources().getDisplayMetrics()));
        }
        view.setBackground(drawable);
    }
}
