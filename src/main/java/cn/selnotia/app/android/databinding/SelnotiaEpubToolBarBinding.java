/*
 * Gives the epub reader's toolbar code direct handles to its root and every named child: frame
 * containers, a title bar, an outline list, two seek bars and several text views. Both inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind resolves the
 * children in alphabetical field order, which is also the constructor's parameter order, and
 * returns only after every lookup succeeds. The constructor takes the views by position, so two
 * same-typed views swapped in the call would still compile.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.NodeSeekBar;
import cn.selnotia.app.android.widget.TitleBar;

/**
 * Binding for selnotia__epub_tool_bar. bind resolves fifteen required views under a LinearLayout
 * root. Any one missing makes bind throw, so the layout and this class must change together.
 */
public final class SelnotiaEpubToolBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bigSizeText;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flOutline;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final TextView leftTextAnchor;

  @NonNull
  public final ListView lvOutline;

  @NonNull
  public final TextView rightTextAnchor;

  /**
   * seekBarFont is the app's NodeSeekBar, while seekBarProgress below is a platform SeekBar. The
   * layout must declare classes assignable to each, or bind throws ClassCastException at that
   * lookup.
   */
  @NonNull
  public final NodeSeekBar seekBarFont;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final TextView smallSizeText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSizeText;

  /**
   * Stores each view as given and checks none for null. The non-null guarantee comes from bind,
   * which calls this only after all lookups succeed.
   */
  public SelnotiaEpubToolBarBinding(@NonNull LinearLayout rootView, @NonNull TextView bigSizeText,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flOutline,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout flSetting,
      @NonNull TextView leftTextAnchor, @NonNull ListView lvOutline,
      @NonNull TextView rightTextAnchor, @NonNull NodeSeekBar seekBarFont,
      @NonNull SeekBar seekBarProgress, @NonNull TextView smallSizeText,
      @NonNull TitleBar titleBar, @NonNull FrameLayout titleBarContainer,
      @NonNull TextView tvProgress, @NonNull TextView tvSizeText) {
    this.rootView = rootView;
    this.bigSizeText = bigSizeText;
    this.flContainer = flContainer;
    this.flOutline = flOutline;
    this.flProgress = flProgress;
    this.flSetting = flSetting;
    this.leftTextAnchor = leftTextAnchor;
    this.lvOutline = lvOutline;
    this.rightTextAnchor = rightTextAnchor;
    this.seekBarFont = seekBarFont;
    this.seekBarProgress = seekBarProgress;
    this.smallSizeText = smallSizeText;
    this.titleBar = titleBar;
    this.titleBarContainer = titleBarContainer;
    this.tvProgress = tvProgress;
    this.tvSizeText = tvSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaEpubToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root comes back detached
    // and without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaEpubToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root itself. When the caller asks to
    // attach, addView does it afterwards, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.selnotia__epub_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaEpubToolBarBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so at a break missingId names exactly the
    // view that failed. Example: if bigSizeText and flContainer are found and fl_outline is
    // missing, missingId is "flOutline" and the remaining ids are never searched.
    missingId: {
      id = R.id.big_size_text;
      missingId = "bigSizeText";
      TextView bigSizeText = rootView.findViewById(id);
      if (bigSizeText == null) {
        break missingId;
      }

      id = R.id.fl_container;
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_outline;
      missingId = "flOutline";
      FrameLayout flOutline = rootView.findViewById(id);
      if (flOutline == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      missingId = "flProgress";
      FrameLayout flProgress = rootView.findViewById(id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      missingId = "flSetting";
      FrameLayout flSetting = rootView.findViewById(id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.left_text_anchor;
      missingId = "leftTextAnchor";
      TextView leftTextAnchor = rootView.findViewById(id);
      if (leftTextAnchor == null) {
        break missingId;
      }

      id = R.id.lv_outline;
      missingId = "lvOutline";
      ListView lvOutline = rootView.findViewById(id);
      if (lvOutline == null) {
        break missingId;
      }

      id = R.id.right_text_anchor;
      missingId = "rightTextAnchor";
      TextView rightTextAnchor = rootView.findViewById(id);
      if (rightTextAnchor == null) {
        break missingId;
      }

      id = R.id.seek_bar_font;
      missingId = "seekBarFont";
      NodeSeekBar seekBarFont = rootView.findViewById(id);
      if (seekBarFont == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      missingId = "seekBarProgress";
      SeekBar seekBarProgress = rootView.findViewById(id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.small_size_text;
      missingId = "smallSizeText";
      TextView smallSizeText = rootView.findViewById(id);
      if (smallSizeText == null) {
        break missingId;
      }

      // title_bar and title_bar_container are separate ids and are checked on their own. titleBar
      // must be a TitleBar, and titleBarContainer must be a FrameLayout.
      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      missingId = "titleBarContainer";
      FrameLayout titleBarContainer = rootView.findViewById(id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_size_text;
      missingId = "tvSizeText";
      TextView tvSizeText = rootView.findViewById(id);
      if (tvSizeText == null) {
        break missingId;
      }

      // Runs only if every lookup succeeded. The LinearLayout cast of the root comes last, so a
      // wrong root type shows up as ClassCastException only once all children exist.
      return new SelnotiaEpubToolBarBinding((LinearLayout) rootView, bigSizeText, flContainer,
          flOutline, flProgress, flSetting, leftTextAnchor, lvOutline, rightTextAnchor, seekBarFont,
          seekBarProgress, smallSizeText, titleBar, titleBarContainer, tvProgress, tvSizeText);
    }
    // The labeled block cannot complete normally, since its last statement is a return, so this
    // line runs only after a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
