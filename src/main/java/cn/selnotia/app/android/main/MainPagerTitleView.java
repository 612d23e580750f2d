/*
 * Tab title view for a MagicIndicator navigator, built from an inflated binding that holds an
 * icon, a title and a red dot. setTitleAndIcons stores the static icon and can also load a GIF for
 * the selected state. onSelected replays that GIF once and marks the icon and title selected.
 * onDeselected restores the static icon and clears the selected state.
 */
package cn.selnotia.app.android.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;

import cn.selnotia.app.android.databinding.SelnotiaMainTabItemBinding;

import java.io.IOException;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import pl.droidsonroids.gif.GifDrawable;

public class MainPagerTitleView extends CommonPagerTitleView {

    /**
     * Kept so onDeselected can put the static icon back after the GIF has replaced it.
     */
    public int iconResId;
    /**
     * Null unless a selected-state GIF loaded; setTitleAndIcons limits it to a single loop.
     */
    public GifDrawable animDrawable;
    public SelnotiaMainTabItemBinding binding;

    public MainPagerTitleView(Context context) {
        super(context);
        binding = SelnotiaMainTabItemBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    public void setTitleWithIcon(CharSequence title, @DrawableRes int resId) {
        setTitleAndIcons(title, resId, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (binding != null) {
            if (animDrawable != null) {
                // Resetting before start rewinds to the first frame, so each selection plays the
                // one-loop animation from the beginning.
                animDrawable.reset();
                animDrawable.start();
                binding.icon.setImageDrawable(animDrawable);
            }
            binding.icon.setSelected(true);
            binding.title.setSelected(true);
        }
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    public void setTitleAndIcons(CharSequence title,
                                 @DrawableRes int iconResId,
                                 @DrawableRes int selectedIconResId) {
        this.iconResId = iconResId;
        if (selectedIconResId != 0) {
            try {
                // If decoding throws, the exception is swallowed and animDrawable keeps its
                // earlier value, which is null on the first call.
                GifDrawable animDrawable = new GifDrawable(getResources(), selectedIconResId);
                animDrawable.setLoopCount(1);
                this.animDrawable = animDrawable;
            } catch (IOException ignore) {
            }
        }
        binding.icon.setImageResource(iconResId);
        binding.title.setText(title);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (binding != null) {
            if (animDrawable != null) {
                // Only needed when a GIF was shown, since otherwise the static icon was never
                // swapped out.
                binding.icon.setImageResource(iconResId);
            }
            binding.icon.setSelected(false);
            binding.title.setSelected(false);
        }
    }

    public void setRedDotVisible(boolean showRedDot) {
        if (binding != null) {
            // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
            binding.vRedDot.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        }
    }
}
