/*
 * Drives the collapsing header of the we-media page. A CoordinatorLayout behavior tracks the
 * AppBarLayout and, as the bar scrolls up, shrinks the avatar and small official badge, slides the
 * title, subtitle, big badge and subscribe button toward the title bar, and fades most of them. On
 * the first dependency change it captures each view's starting position and size into the fields.
 * Every later change turns the app bar's travel into one clamped progress value from 0 to 1, and
 * each helper interpolates linearly from its captured start to its title-bar end. The subscribe
 * button also gets a rebuilt background and padding on each call, and a follow-up runnable is
 * posted at either end.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.qichetoutiao.lib.R;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {
    /**
     * Doubles as the capture flag: while it is 0, onDependentViewChanged calls captureStartLayout.
     */
    private float avatarStartY = 0;
    // 标题和副标题的起始位置
    private float titleStartY = 0;
    private float officialStartY = 0;
    private float subtitleStartY = 0;
    // 订阅按钮的起始位置
    float buttonStartX = 0;
    float buttonStartY = 0;
    // 订阅按钮收起后的X坐标
    float buttonSlideDistance = 0;
    // 订阅按钮收起后的Y坐标
    float buttonCenterOffset = 0;
    private float buttonStartTextSize = 0;
    private float buttonStartWidth = 0;
    private float buttonStartHeight = 0;
    private float buttonEndWidth = 0;
    private float buttonEndHeight = 0;
    // 按钮背景圆角
    private float cornerRadiusStart = 0;
    private float cornerRadiusEnd = 0;
    private float appBarStartY = 0;
    private int avatarStartWidth = 0;
    /**
     * Height of the app bar's first child; minus the title bar height, it is the travel that takes
     * progress from 0 to 1.
     */
    private int appBarChildHeight = 0;
    private int officialStartWidth = 0;
    /**
     * Left padding for the unsubscribed and subscribed states, interpolated from the Start value
     * to the End value as the button collapses.
     */
    private int noSubscribePadStart;
    private int noSubscribePadEnd;
    private int subscribedPadStart;
    private int subscribedPadEnd;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // Ties this behavior to the AppBarLayout, so onDependentViewChanged runs whenever the bar
        // moves.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        CircleImageView avatar = child.findViewById(R.id.avatar);
        TextView title = child.findViewById(R.id.title);
        TextView subtitle = child.findViewById(R.id.subtitle);
        Button subscribeButton = child.findViewById(R.id.subscribe_btn);
        View officialSmall = child.findViewById(R.id.official_small);
        View officialBig = child.findViewById(R.id.official_big);
        // Start values are read once, before any interpolation, because every helper needs them;
        // the two badge views are captured separately below with their own zero checks.
        if (avatarStartY == 0) {
            captureStartLayout(dependency, title, subtitle, avatar, subscribeButton);
        }
        if (officialStartWidth <= 0) {
            officialStartWidth = officialSmall.getMeasuredWidth();
        }
        if (officialStartY <= 0) {
            officialStartY = officialBig.getY();
        }
        // The app bar's y falls as it scrolls up, so this grows from 0 as the header collapses.
        float distanceFromStart = (appBarStartY - dependency.getY());
        int titleBarHeight = (int) child.getResources().getDimension(R.dimen.core__title_bar_height);
        // Example: child height 600px, title bar 150px and bar moved up 225px give 225 / 450 =
        // 0.5; travel past 450px clamps to 1, and a negative offset clamps to 0.
        float changeProgress = Math.min(1, Math.max(0, distanceFromStart / (appBarChildHeight - titleBarHeight)));
        scaleAvatar(changeProgress, avatar);
        moveTitle(changeProgress, title);
        moveSubtitle(changeProgress, subtitle);
        updateSubscribeButton(changeProgress, subscribeButton, dependency);
        moveBigOfficial(changeProgress, officialBig);
        scaleSmallOfficial(changeProgress, officialSmall);
        return true;
    }

    /**
     * 缩小头像
     *
     * @param changeProgress 变化进度，初始为0，最大为1
     * @param imageView      头像控件
     */
    private void scaleAvatar(float changeProgress, CircleImageView imageView) {
        // Example: a start width of 300px at progress 0.25 gives 225px and alpha 0.875; at 1 the
        // avatar is 0 wide and half transparent.
        int avatarWidth = (int) (this.avatarStartWidth * (1 - changeProgress));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = avatarWidth;
        params.height = avatarWidth;
        imageView.setLayoutParams(params);
        imageView.setAlpha((float) (1 - 0.5 * changeProgress));
    }

    private void moveBigOfficial(float changeProgress, View officialBig) {
        int titleBarHeight = (int) officialBig.getResources().getDimension(R.dimen.core__title_bar_height);
        // The target centers the badge in the title bar; both halves are int divisions, so odd
        // heights round down.
        float targetY = titleBarHeight / 2 - officialBig.getMeasuredHeight() / 2;
        officialBig.setY(officialStartY - (officialStartY - targetY) * changeProgress);
        officialBig.setAlpha(1 - changeProgress);
    }

    private void moveSubtitle(float changeProgress, TextView subtitle) {
        int titleBarHeight = (int) subtitle.getResources().getDimension(R.dimen.core__title_bar_height);
        // The subtitle ends at a y equal to the full title bar height, below the bar's center, and
        // is fully transparent by then.
        subtitle.setY(subtitleStartY - (subtitleStartY - titleBarHeight) * changeProgress);
        subtitle.setAlpha(1 - changeProgress);
    }

    private void updateSubscribeButton(float changeProgress, Button button, View dependency) {
        // The collapsed button's left edge sits 75dp in from the app bar's current measured right
        // edge.
        float buttonWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, Resources.getSystem().getDisplayMetrics());
        float buttonEndX = dependency.getMeasuredWidth() - buttonWidth;
        button.setX(buttonStartX + (buttonEndX - buttonStartX) * changeProgress);

        int titleBarHeight = (int) button.getResources().getDimension(R.dimen.core__title_bar_height);
        // Y moves from its start to the value that centers a button buttonEndHeight high in the
        // title bar.
        button.setY(buttonStartY - (buttonStartY - (titleBarHeight / 2 - buttonEndHeight / 2)) * changeProgress);

        // Text shrinks linearly and reaches 0px when fully collapsed.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonStartTextSize - buttonStartTextSize * changeProgress);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        // Example: a start width of 200px and an end width of 57px (19dp at density 3) at progress
        // 0.5 give 200 - 143 * 0.5 = 128.5, truncated to 128.
        params.width = (int) (buttonStartWidth - (buttonStartWidth - buttonEndWidth) * changeProgress);
        LogUtils.e("mk", "endButtonWidth=" + buttonEndWidth + ", width=" + params.width);

        params.height = (int) (buttonStartHeight - (buttonStartHeight - buttonEndHeight) * changeProgress);
        button.setLayoutParams(params);

        int paddingLeftHasSub = (int) (subscribedPadStart - (subscribedPadStart - subscribedPadEnd) * changeProgress);
        int paddingLeftNoSub = (int) (noSubscribePadStart - (noSubscribePadStart - noSubscribePadEnd) * changeProgress);
        // Right padding shrinks from subscribedPadStart to 0 in both states.
        int paddingRight = (int) (subscribedPadStart - (subscribedPadStart) * changeProgress);

        int solidColor;
        // The untyped tag holds the subscribed state: Boolean.valueOf is true only for the text
        // "true" in any case, so a missing or different tag gets the unsubscribed style.
        if (button.getTag() != null && Boolean.valueOf(button.getTag().toString())) {
            solidColor = 0xffe7e7e7;
            button.setCompoundDrawablesWithIntrinsicBounds(dependency.getContext().getResources().getDrawable(R.drawable.toutiao__subscribe_yes_icon), null, null, null);
            button.setPadding(paddingLeftHasSub, 0, paddingRight, 0);
        } else {
            solidColor = 0xffe1514f;
            button.setCompoundDrawablesWithIntrinsicBounds(dependency.getContext().getResources().getDrawable(R.drawable.toutiao__subscribe_not_icon), null, null, null);
            button.setPadding(paddingLeftNoSub, 0, paddingRight, 0);
        }
        float bgRadius = cornerRadiusStart - (cornerRadiusStart - cornerRadiusEnd) * changeProgress;
        // A new rounded background is built on every call, with the radius moving from 15dp to
        // 5dp.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(bgRadius);
        button.setBackground(drawable);
        // The current interpolated paddings are stored on the button under these ids; the radius
        // is stored only once collapsing has begun, so at progress 0 the last stored radius stays.
        button.setTag(R.id.toutiao__wemedia_page_subscribe_btn_padding_left_has_subscribe, paddingLeftHasSub);
        button.setTag(R.id.toutiao__wemedia_page_subscribe_btn_padding_left_no_subscribe, paddingLeftNoSub);
        button.setTag(R.id.toutiao__wemedia_page_subscribe_btn_padding_right, paddingRight);
        if (changeProgress > 0) {
            button.setTag(R.id.toutiao__wemedia_page_subscribe_btn_bg_radius, bgRadius);
        }
        // Text saved under subscribe_button_text is put back whenever the button is not fully
        // collapsed.
        if (changeProgress != 1 && button.getTag(R.id.subscribe_button_text) != null) {
            button.setText(button.getTag(R.id.subscribe_button_text).toString());
        }
        button.requestLayout();
        // Exact 0 and 1 are reachable because of the clamp; the matching runnable is posted, so it
        // runs after the layout requested above.
        if (changeProgress == 0) {
            button.post(new SubscribeButtonExpandedRunnable(this, button));
        } else if (changeProgress == 1) {
            button.post(new SubscribeButtonCollapsedRunnable(this, button));
        }
    }

    private void scaleSmallOfficial(float changeProgress, View officialSmall) {
        // The badge shrinks like the avatar but fades all the way to alpha 0.
        int officialWidth = (int) (officialStartWidth * (1 - changeProgress));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) officialSmall.getLayoutParams();
        params.width = officialWidth;
        params.height = officialWidth;
        officialSmall.setLayoutParams(params);
        officialSmall.setAlpha((float) (1 - changeProgress));
    }

    private void moveTitle(float changeProgress, TextView title) {
        int titleBarHeight = (int) title.getResources().getDimension(R.dimen.core__title_bar_height);
        float targetY = titleBarHeight / 2 - title.getMeasuredHeight() / 2;
        title.setY(titleStartY - (titleStartY - targetY) * changeProgress);
    }

    /**
     * Must run before any interpolation. It reads positions and measured sizes as laid out at that
     * moment, plus fixed dp sizes converted with the system display metrics.
     */
    private void captureStartLayout(View dependency, TextView title, TextView subtitle, CircleImageView avatar, Button subscribeButton) {
        avatarStartY = avatar.getY();

        titleStartY = title.getY();
        subtitleStartY = subtitle.getY();

        buttonStartX = subscribeButton.getX();
        float buttonWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, Resources.getSystem().getDisplayMetrics());
        buttonSlideDistance = dependency.getMeasuredWidth() - buttonWidth;
        buttonStartY = subscribeButton.getY();
        buttonStartTextSize = subscribeButton.getTextSize();
        buttonEndWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, Resources.getSystem().getDisplayMetrics());
        buttonEndHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, Resources.getSystem().getDisplayMetrics());
        buttonStartWidth = subscribeButton.getMeasuredWidth();
        buttonStartHeight = subscribeButton.getMeasuredHeight();

        // This is the same centered y that updateSubscribeButton computes for the collapsed
        // button.
        buttonCenterOffset = (int) subscribeButton.getResources().getDimension(R.dimen.core__title_bar_height) / 2 - buttonEndHeight / 2;

        cornerRadiusStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, Resources.getSystem().getDisplayMetrics());
        cornerRadiusEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics());

        appBarStartY = dependency.getY();
        // The cast holds because layoutDependsOn admits only AppBarLayout dependencies.
        appBarChildHeight = ((AppBarLayout) dependency).getChildAt(0).getMeasuredHeight();

        avatarStartWidth = avatar.getMeasuredWidth();
        noSubscribePadStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics());
        subscribedPadStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics());
        subscribedPadEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Resources.getSystem().getDisplayMetrics());
        noSubscribePadEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics());

    }
}
