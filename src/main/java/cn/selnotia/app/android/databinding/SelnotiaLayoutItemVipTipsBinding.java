/*
 * Binds the selnotia_layout_item_vip_tips layout: a LinearLayout root with a content text view and
 * an open button that is a TextView. inflate routes to bind, which resolves btnOpen, then
 * tvContent, and throws naming the first one absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Binds selnotia_layout_item_vip_tips: btnOpen and tvContent, both TextViews, under a LinearLayout
 * root.
 */
public final class SelnotiaLayoutItemVipTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView tvContent;

  public SelnotiaLayoutItemVipTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpen,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLayoutItemVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaLayoutItemVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; addView attaches when asked, and that path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.selnotia_layout_item_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaLayoutItemVipTipsBinding bind(@NonNull View rootView) {
    // Holds the field name of the view looked up last, reported if it is missing.
    String missingId;
    // Because btnOpen is looked up first, a layout lacking both IDs reports "btnOpen". The message
    // names the field rather than the resource btn_open.
    missingId: {
      missingId = "btnOpen";
      TextView btnOpen = (TextView) rootView.findViewById(R.id.btn_open);
      if (btnOpen == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the layout's top level.
      return new SelnotiaLayoutItemVipTipsBinding((LinearLayout) rootView, btnOpen, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
