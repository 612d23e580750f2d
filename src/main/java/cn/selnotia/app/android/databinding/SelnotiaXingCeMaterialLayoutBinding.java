/*
 * Binds a layout whose root is a DraggableLayout holding two RecyclerViews, an inner
 * DraggableLayout, a collapse FrameLayout and a thumb view. inflate builds the tree and defers to
 * bind, which looks up each view in field order, stops at the first missing one and throws with
 * its name. The thumb view is passed on to SelnotiaAnswerDragThumbBinding.bind, so its own
 * required children are checked during this bind and only that nested binding is stored.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.DraggableLayout;

/**
 * Binding for the xing ce material layout. selnotiaDraggableThumbLayout is a nested binding, not a
 * view.
 */
public final class SelnotiaXingCeMaterialLayoutBinding implements ViewBinding {
  @NonNull
  public final DraggableLayout rootView;

  @NonNull
  public final RecyclerView answerRecycler;

  @NonNull
  public final DraggableLayout draggableLayout;

  @NonNull
  public final RecyclerView materialRecycler;

  @NonNull
  public final FrameLayout selnotiaDraggableCollapseLayout;

  @NonNull
  public final SelnotiaAnswerDragThumbBinding selnotiaDraggableThumbLayout;

  public SelnotiaXingCeMaterialLayoutBinding(@NonNull DraggableLayout rootView,
      @NonNull RecyclerView answerRecycler, @NonNull DraggableLayout draggableLayout,
      @NonNull RecyclerView materialRecycler, @NonNull FrameLayout selnotiaDraggableCollapseLayout,
      @NonNull SelnotiaAnswerDragThumbBinding selnotiaDraggableThumbLayout) {
    this.rootView = rootView;
    this.answerRecycler = answerRecycler;
    this.draggableLayout = draggableLayout;
    this.materialRecycler = materialRecycler;
    this.selnotiaDraggableCollapseLayout = selnotiaDraggableCollapseLayout;
    this.selnotiaDraggableThumbLayout = selnotiaDraggableThumbLayout;
  }

  @Override
  @NonNull
  public DraggableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaXingCeMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaXingCeMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root layout params for parent but returns the root
    // itself for bind. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.selnotia__xing_ce_material_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaXingCeMaterialLayoutBinding bind(@NonNull View rootView) {
    // Remembers the name of the first missing view before leaving the block.
    String missingId;
    // For example, a layout lacking material_recycler and the collapse layout throws after two
    // successful lookups, with the message ending in materialRecycler.
    missingId: {
      missingId = "answerRecycler";
      RecyclerView answerRecycler = rootView.findViewById(R.id.answer_recycler);
      if (answerRecycler == null) {
        break missingId;
      }

      missingId = "draggableLayout";
      // The root is also a DraggableLayout, and findViewById matches the view it is called on. If
      // the root itself had ID draggable_layout, rootView and draggableLayout would be the same
      // object.
      DraggableLayout draggableLayout = rootView.findViewById(R.id.draggable_layout);
      if (draggableLayout == null) {
        break missingId;
      }

      missingId = "materialRecycler";
      RecyclerView materialRecycler = rootView.findViewById(R.id.material_recycler);
      if (materialRecycler == null) {
        break missingId;
      }

      missingId = "selnotiaDraggableCollapseLayout";
      FrameLayout selnotiaDraggableCollapseLayout =
          rootView.findViewById(R.id.selnotia__draggable_collapse_layout);
      if (selnotiaDraggableCollapseLayout == null) {
        break missingId;
      }

      missingId = "selnotiaDraggableThumbLayout";
      // The thumb is fetched as a plain View because only its nested binding is kept.
      View selnotiaDraggableThumbLayout = rootView.findViewById(R.id.selnotia__draggable_thumb_layout);
      if (selnotiaDraggableThumbLayout == null) {
        break missingId;
      }
      // The nested bind checks its own child views and can throw naming one of them rather than
      // selnotiaDraggableThumbLayout.
      SelnotiaAnswerDragThumbBinding binding__selnotiaDraggableThumbLayout = SelnotiaAnswerDragThumbBinding.bind(selnotiaDraggableThumbLayout);

      // The constructor receives the nested binding, not the thumb View, so callers reach the
      // thumb's children through selnotiaDraggableThumbLayout.
      return new SelnotiaXingCeMaterialLayoutBinding((DraggableLayout) rootView, answerRecycler,
          draggableLayout, materialRecycler, selnotiaDraggableCollapseLayout,
          binding__selnotiaDraggableThumbLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
