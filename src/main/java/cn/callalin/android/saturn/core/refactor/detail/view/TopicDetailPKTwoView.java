/*
 * Adds a PK layout to the common topic view: a demand text, then a container holding the two car
 * columns, the vote bar, the vote button row and the voter count. The constructor builds
 * everything once, in a fixed order, and exposes each piece through a getter, so binding code
 * fills them from outside. VoteProgressView draws the split from one fraction, and VoteButton
 * takes only its accessibility label from a car.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.api.data.topic.CarVote;
import cn.callalin.android.saturn.module.topic.detail.item.TopicDetailCommonView;

/**
 * A PK topic: its needs, then its two cars side by side (logo, name, price, a tick on the one
 * voted for), the vote bar, the two vote buttons with their shares, and the number of voters.
 */
public class TopicDetailPKTwoView extends TopicDetailCommonView {
    private final TextView demandView;
    private final LinearLayout pkContainer;
    private final ImageView carImageLeft, carImageRight;
    private final TextView carNameLeft, carNameRight, carPriceLeft, carPriceRight;
    private final View carSelectedLeft, carSelectedRight;
    private final VoteProgressView voteProgress;
    private final VoteButton voteButtonLeft, voteButtonRight;
    private final TextView votePercentLeft, votePercentRight, voteCount;

    public TopicDetailPKTwoView(Context context) {
        super(context);
        // Both new children go right after the inherited content view, demand first and the PK
        // container next, ahead of any later inherited children.
        int at = indexOfChild(content) + 1;
        demandView = new TextView(context);
        addView(demandView, at, new LayoutParams(-1, -2));
        pkContainer = new LinearLayout(context);
        pkContainer.setOrientation(VERTICAL);
        addView(pkContainer, at + 1, new LayoutParams(-1, -2));
        // row adds itself to pkContainer at once, so call order sets the vertical order: cars,
        // vote bar, buttons, count.
        LinearLayout cars = row(context);
        LinearLayout left = column(context, cars), right = column(context, cars);
        // Left and right calls alternate, so each column gets, top to bottom, the logo, name,
        // price and tick.
        carImageLeft = image(context, left, 120);
        carImageRight = image(context, right, 120);
        carNameLeft = text(context, left);
        carNameRight = text(context, right);
        carPriceLeft = text(context, left);
        carPriceRight = text(context, right);
        carSelectedLeft = text(context, left);
        carSelectedRight = text(context, right);
        ((TextView) carSelectedLeft).setText("✓");
        ((TextView) carSelectedRight).setText("✓");
        // INVISIBLE rather than GONE keeps the tick's space, so the columns don't change height
        // when a vote shows one.
        carSelectedLeft.setVisibility(INVISIBLE);
        carSelectedRight.setVisibility(INVISIBLE);
        voteProgress = new VoteProgressView(context);
        // The bar is full width and 16 px tall, between the car row and the button row.
        pkContainer.addView(voteProgress, new LayoutParams(-1, 16));
        LinearLayout buttons = row(context);
        // The button row reads left to right: left percent, left button, right button, right
        // percent. Each button is 96 px square.
        votePercentLeft = text(context, buttons);
        voteButtonLeft = new VoteButton(context);
        buttons.addView(voteButtonLeft, new LayoutParams(96, 96));
        voteButtonRight = new VoteButton(context);
        buttons.addView(voteButtonRight, new LayoutParams(96, 96));
        votePercentRight = text(context, buttons);
        voteCount = text(context, pkContainer);
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        pkContainer.addView(row, new LayoutParams(-1, -2));
        return row;
    }

    private static LinearLayout column(Context context, LinearLayout row) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // A width of 0 with weight 1 lets the two columns share the row's width equally.
        row.addView(column, new LayoutParams(0, -2, 1));
        return column;
    }

    private static ImageView image(Context context, LinearLayout parent, int size) {
        ImageView view = new ImageView(context);
        parent.addView(view, new LayoutParams(size, size));
        return view;
    }

    private static TextView text(Context context, LinearLayout parent) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Wrap-content and centred; every label in this view is made here.
        parent.addView(view, new LayoutParams(-2, -2));
        return view;
    }

    public TextView getDemandView() {
        return demandView;
    }

    public View getPkContainer() {
        return pkContainer;
    }

    public ImageView getCarImageLeft() {
        return carImageLeft;
    }

    public ImageView getCarImageRight() {
        return carImageRight;
    }

    public TextView getCarNameLeft() {
        return carNameLeft;
    }

    public TextView getCarNameRight() {
        return carNameRight;
    }

    public TextView getCarPriceLeft() {
        return carPriceLeft;
    }

    public TextView getCarPriceRight() {
        return carPriceRight;
    }

    public View getCarSelectedLeft() {
        return carSelectedLeft;
    }

    public View getCarSelectedRight() {
        return carSelectedRight;
    }

    public VoteProgressView getVoteProgress() {
        return voteProgress;
    }

    public VoteButton getVoteButtonLeft() {
        return voteButtonLeft;
    }

    public VoteButton getVoteButtonRight() {
        return voteButtonRight;
    }

    public TextView getVotePercentLeft() {
        return votePercentLeft;
    }

    public TextView getVotePercentRight() {
        return votePercentRight;
    }

    public TextView getVoteCount() {
        return voteCount;
    }

    /** The share of the left car, red, against the right one, blue. */
    public static class VoteProgressView extends View {
        private final Paint paint = new Paint();
        private float percentLeft = 0.5f;

        VoteProgressView(Context context) {
            super(context);
        }

        public void setPercentLeft(float percentLeft) {
            this.percentLeft = percentLeft;
            // invalidate makes onDraw run again with the new fraction.
            invalidate();
        }

        public float getPercentLeft() {
            return percentLeft;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Splits the width at the fraction. With a width of 300 and 0.6, the red part covers 0
            // to 180 and the blue part 180 to 300. A fraction above 1 puts the split past the
            // width, so the blue rect has no area.
            float split = getWidth() * percentLeft;
            paint.setColor(Color.parseColor("#E5484D"));
            canvas.drawRect(0, 0, split, getHeight(), paint);
            paint.setColor(Color.parseColor("#3B82F6"));
            canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
        }
    }

    /** A vote button, named for the car it votes for. */
    public static class VoteButton extends ImageView {
        VoteButton(Context context) {
            super(context);
        }

        public void setData(CarVote car, TopicDetailJsonData topic) {
            // Only the content description is set here, from the vote prefix and the car's name;
            // the image is not set by this method.
            setContentDescription("投" + car.getCarName());
        }
    }
}
