/*
 * Binds layout selnotia__practice_fragment: a LinearLayout root holding an advert view, a view for
 * no-network tips, a CommonViewPager and a MagicIndicator. inflate inflates without attaching,
 * adds the root to the parent if asked, and passes it to bind. bind searches the four ids in field
 * order and returns a binding only when all are found; otherwise it throws naming the first one
 * missing.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.sdk.advert.ad.AdView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed view references for R.layout.selnotia__practice_fragment. A binding exists only once all four
 * views were found.
 */
public final class SelnotiaPracticeFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdView floatAdvert;

  /**
   * Held as plain View, so bind accepts any view type carrying R.id.no_network_tips_layout, and
   * callers must cast for a narrower type.
   */
  @NonNull
  public final View noNetworkTipsLayout;

  /**
   * pager and tab are stored independently. Any link between them is made by the caller, not by
   * this binding.
   */
  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final MagicIndicator tab;

  public SelnotiaPracticeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AdView floatAdvert, @NonNull View noNetworkTipsLayout,
      @NonNull CommonViewPager pager, @NonNull MagicIndicator tab) {
    this.rootView = rootView;
    this.floatAdvert = floatAdvert;
    this.noNetworkTipsLayout = noNetworkTipsLayout;
    this.pager = pager;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static SelnotiaPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root instead of
    // parent, which is what bind and the LinearLayout cast need.
    View root = inflater.inflate(R.layout.selnotia__practice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPracticeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // On each null lookup the break skips the remaining searches. With tab and pager both missing,
    // the message names "pager", since pager is searched first.
    missingId: {
      missingId = "floatAdvert";
      AdView floatAdvert = rootView.findViewById(R.id.float_advert);
      if (floatAdvert == null) {
        break missingId;
      }

      missingId = "noNetworkTipsLayout";
      View noNetworkTipsLayout = rootView.findViewById(R.id.no_network_tips_layout);
      if (noNetworkTipsLayout == null) {
        break missingId;
      }

      missingId = "pager";
      CommonViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException follows.
      return new SelnotiaPracticeFragmentBinding((LinearLayout) rootView, floatAdvert,
          noNetworkTipsLayout, pager, tab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
