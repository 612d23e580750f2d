/*
 * Fills a themed Dialog's content from a Builder. Callers construct the dialog with a theme, fill
 * a Builder through its setters or public fields, and then call apply, which is where the dialog
 * gets its content. If the builder carries no custom view, apply inflates the standard layout,
 * fills the title, message, two buttons and optional header image, and wires the click listeners.
 * Otherwise it uses the given view as the content. Builder.build returns the same builder, so
 * apply reads exactly the values held in its fields.
 */
package cn.callalin.android.qichetoutiao.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Reads the builder once and returns this for chaining, so later changes to the builder's
     * strings or flags do not reach views already filled.
     */
    public CommonDialog apply(Context context, Builder builder) {
        // A custom contentView takes precedence. Title, message, buttons, imageId and
        // hideRightButton are then ignored, and only showAtBottom still applies.
        if (builder.contentView == null) {
            View view = View.inflate(context, R.layout.toutiao__dialog_common_dialog, null);

            TextView title = (TextView) view.findViewById(R.id.dialog_title);
            TextView message = (TextView) view.findViewById(R.id.dialog_message);
            TextView btnLeft = (TextView) view.findViewById(R.id.dialog_btn_left);
            TextView btnRight = (TextView) view.findViewById(R.id.dialog_btn_right);
            View btnSplit = view.findViewById(R.id.dialog_btn_split);
            // An imageId of 0 leaves the header image view untouched.
            if (builder.imageId != 0 ) {
                ImageView image = (ImageView) view.findViewById(R.id.header_image);
                image.setImageResource(builder.imageId);
                image.setVisibility(View.VISIBLE);
            }
            // The divider view is hidden together with the right button, leaving only the left
            // button.
            if (builder.hideRightButton) {
                btnRight.setVisibility(View.GONE);
                btnSplit.setVisibility(View.GONE);
            }
            // An empty title leaves the title view at whatever visibility the layout gives it.
            if (StringUtils.isNotEmpty(builder.title)) {
                title.setVisibility(View.VISIBLE);
                title.setText(builder.title);
            }
            // Message and button texts are passed to the views without any checks, including null
            // values.
            message.setText(builder.message);
            btnLeft.setText(builder.btnLeft);
            btnRight.setText(builder.btnRight);
            // Clicks never dismiss the dialog by themselves; a listener such as
            // DismissClickListener has to call dismiss.
            btnLeft.setOnClickListener(builder.leftClickListener);
            btnRight.setOnClickListener(builder.rightClickListener);

            setContentView(view);
        } else {
            setContentView(builder.contentView);
        }
        // Runs for both branches, after the content view is set, by changing the window's gravity
        // attribute.
        if (builder.showAtBottom) {
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
        }

        return this;
    }

    /**
     * Holds the values that apply reads. showAtBottom, hideRightButton, imageId and contentView
     * have no setters and are set as public fields, while the two listeners are private and
     * reachable only through their setters.
     */
    public static class Builder {
        public String title, message, btnLeft, btnRight;
        private View.OnClickListener leftClickListener, rightClickListener;
        public boolean showAtBottom, hideRightButton;
        /**
         * 提示图片ID
         */
        public int imageId;

        /**
         * 内容View
         */
        public View contentView;

        public Builder setBtnLeft(String btnLeft) {
            this.btnLeft = btnLeft;
            return this;
        }

        public Builder setBtnRight(String btnRight) {
            this.btnRight = btnRight;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Returns the same instance without validation, so calling it changes nothing.
         */
        public Builder build() {
            return this;
        }
    }
}
