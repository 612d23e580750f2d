/*
 * AdImageView that starts an Animatable drawable, such as an animated picture, as soon as it is
 * set, but only while oneShoot is on.
 */
package cn.callalin.android.sdk.priv.item.common.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import cn.callalin.android.sdk.advert.bean.AdItemImages;
import cn.callalin.android.sdk.advert.view.AdImageView;

/**
 * An ad image that plays an animated picture once when one-shot is set.
 */
public class SmartImageView extends AdImageView {
    private boolean oneShoot;

    public SmartImageView(Context context) {
        super(context);
    }

    /**
     * Read only when a drawable is set, so it must be on before the image arrives; turning it on
     * later does not start the current one.
     */
    public void setOneShoot(boolean oneShoot) {
        this.oneShoot = oneShoot;
    }

    public void setAdItemImage(AdItemImages image) {
        setImageByUrl(image.getImage());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (oneShoot && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
