/*
 * Inflates a layout holding a circular avatar view and a widget image view, and shows the current
 * account's avatar or a default image. Sizing is deferred to AvatarLayoutListener, registered in
 * initView, which reads ratio and sets measuredSize after the first layout, then positions both
 * images through setViewMargins. loadUserInfo hands a LoadAvatarWidgetTask to
 * CallalinConfig.execute only when a user is signed in. showUserAvatar chooses the image and click
 * listener by whether a user is signed in.
 */
package cn.callalin.android.jifen.lib.avatarwidget.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.image.view.CallalinCircleImageView;
import cn.callalin.android.image.view.CallalinImageView;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;

public class JifenAvatarWidgetView extends RelativeLayout {
    /**
     * These constants read the density from CallalinConfig.getContext() when the class loads, so
     * that context must exist before the class is first used. At density 2.0, baseWidth is 300 px
     * and baseHeight is 440 px.
     */
    public static final int baseWidth = dpToPx(CallalinConfig.getContext(), 150);
    public static final int baseHeight = dpToPx(CallalinConfig.getContext(), 220);
    public static final int avatarMarginTop = dpToPx(CallalinConfig.getContext(), 50);
    public static final int widgetMarginTop = dpToPx(CallalinConfig.getContext(), 0);
    CallalinCircleImageView avatarView;
    CallalinImageView widgetView;
    AvatarWidgetInfo info;
    /**
     * Stays -1 until AvatarLayoutListener sets it to the smaller measured side.
     */
    int measuredSize = -1;
    double ratio;

    public JifenAvatarWidgetView(Context context) {
        this(context, null);
    }

    public JifenAvatarWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JifenAvatarWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fixed for the instance: 300 / 440 ≈ 0.68 at density 2. AvatarLayoutListener multiplies
        // the widget side by it to size the avatar.
        ratio = baseWidth / (double) baseHeight;
        initView(context);
    }

    public void loadUserInfo() {
        final AuthUser authUser = AccountManager.getInstance().getCurrentUser();
        if (authUser != null) {
            // Without a signed-in user nothing is scheduled and the widget image keeps whatever it
            // showed before.
            CallalinConfig.execute(new LoadAvatarWidgetTask(this, authUser));
        }
    }

    public void setAvatarImage(String url, int defaultImg) {
        if (avatarView != null) {
            avatarView.displayImage(url, defaultImg);
        }
    }

    public void setAvatarOnClickListener(View.OnClickListener listener) {
        avatarView.setOnClickListener(listener);
    }

    public void setWidgetImage(String url) {
        if (widgetView != null) {
            // 0 is passed as the default image, unlike the avatar, which callers give a
            // placeholder.
            widgetView.displayImage(url, 0);
        }
    }

    public void showUserAvatar() {
        final AuthUser authUser = AccountManager.getInstance().getCurrentUser();
        if (authUser != null) {
            // The large avatar is preferred and the normal one is used when it is empty. Guests
            // get the default drawable and a guest click listener.
            if (StringUtils.isNotEmpty(authUser.getLargeAvatar())) {
                avatarView.displayImage(authUser.getLargeAvatar(), R.drawable.message__generic_avatar_default);
            } else {
                avatarView.displayImage(authUser.getAvatar(), R.drawable.message__generic_avatar_default);
            }
            setAvatarOnClickListener(new UserAvatarClickListener(this, authUser));
        } else {
            avatarView.displayImage(null, R.drawable.message__generic_avatar_default);
            setAvatarOnClickListener(new GuestAvatarClickListener(this));
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.jifen__avatar_widget_view, this);
        avatarView = (CallalinCircleImageView) findViewById(R.id.iv_avatar);
        widgetView = (CallalinImageView) findViewById(R.id.iv_widget);
        avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        widgetView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Sizing cannot happen here because the view has not been measured yet; the listener does
        // it after the first layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new AvatarLayoutListener(this));
    }

    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 50 dp at density 1.75 is 87.5, which becomes 88 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params do not support margins are left unchanged. requestLayout makes the
        // new margins take effect.
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
