/*
 * Builds a reply editor from a ReplyLayout (a text box, a bar of switches with a send button, then
 * a frame of panels) and an ImageAttachmentView registered as one of those panels, which the
 * picture switch opens. Adding a picture starts the album activity from the hosting Activity with
 * request code 1988. The host must pass its activity result to parseResult, which adds the picked
 * paths and reopens the panel. Each change to the pictures is broadcast locally as
 * ACTION_IMAGE_CHANGE, and the car switch stays hidden until a caller shows it through
 * getLayoutSelectCar.
 */
package cn.callalin.android.saturn.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

/**
 * The reply editor: the text, switches for pictures and a car, the panel the switch opened, and
 * the send button.
 */
public class ReplyTopicLayout extends LinearLayout {
    public static final String ACTION_IMAGE_CHANGE = "cn.callalin.android.saturn.ACTION_IMAGE_CHANGE";
    public static final int REQUEST_PICK_IMAGE = 1988;
    /**
     * The cap on pictures per reply; add() and the count of pictures asked from the album are both
     * derived from it.
     */
    public static final int MAX_IMAGES = 9;

    private final ReplyLayout replyLayout;
    private final ImageAttachmentView imageAttachmentView;

    public ReplyTopicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        replyLayout = new ReplyLayout(context);
        addView(replyLayout);
        imageAttachmentView = new ImageAttachmentView(context);
        replyLayout.addPanel(imageAttachmentView);
        // Only the picture switch is wired here; the car switch gets its click and its visibility
        // from whoever calls getLayoutSelectCar.
        replyLayout.imageSwitch.setOnClickListener(v -> replyLayout.showPanel(imageAttachmentView));
    }

    public ReplyLayout getReplyLayout() {
        return replyLayout;
    }

    public ImageAttachmentView getImageAttachmentView() {
        return imageAttachmentView;
    }

    /** The album's answer (request 1988): the pictures picked join the reply's. */
    public void parseResult(Intent data, int requestCode, int resultCode) {
        // Any other request, a cancelled pick or a missing "image_selected" list is ignored, so
        // this can be called with every activity result.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getStringArrayListExtra("image_selected") != null) {
            for (String path : data.getStringArrayListExtra("image_selected")) {
                // add() stops at MAX_IMAGES, so paths beyond the free slots are dropped, and it
                // broadcasts once for each path it adds.
                imageAttachmentView.add(path);
            }
            replyLayout.showPanel(imageAttachmentView);
        }
    }

    public static class ReplyLayout extends LinearLayout {
        private final EditText contentEditText;
        final TextView imageSwitch;
        private final TextView carSwitch;
        private final TextView sendView;
        private final FrameLayout panels;

        ReplyLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setPadding(24, 16, 24, 16);
            contentEditText = new EditText(context);
            // An EditText saves and restores its text only when it has an id, so this id keeps
            // typed text across activity recreation.
            contentEditText.setId(android.R.id.edit);
            contentEditText.setMinLines(3);
            addView(contentEditText, new LayoutParams(-1, -2));
            LinearLayout bar = new LinearLayout(context);
            imageSwitch = new TextView(context);
            imageSwitch.setText("图片");
            imageSwitch.setPadding(16, 16, 32, 16);
            bar.addView(imageSwitch);
            carSwitch = new TextView(context);
            carSwitch.setText("选车");
            carSwitch.setPadding(16, 16, 32, 16);
            carSwitch.setVisibility(GONE);
            bar.addView(carSwitch);
            // A zero-width view of weight 1 fills the middle of the bar and pushes the send button
            // to the right end.
            bar.addView(new View(context), new LayoutParams(0, 1, 1));
            sendView = new TextView(context);
            sendView.setId(android.R.id.button1);
            sendView.setText("发送");
            sendView.setTextColor(0xFF3A8EE6);
            sendView.setPadding(32, 16, 16, 16);
            bar.addView(sendView);
            addView(bar);
            panels = new FrameLayout(context);
            addView(panels);
        }

        public EditText getContentEditText() {
            return contentEditText;
        }

        public String getContentText() {
            return contentEditText.getText().toString().trim();
        }

        public void setContentText(String text) {
            contentEditText.setText(text);
            contentEditText.setSelection(contentEditText.length());
        }

        public void setContentTextHint(String hint) {
            contentEditText.setHint(hint);
        }

        public View getLayoutSelectCar() {
            return carSwitch;
        }

        public void setOnSendClickListener(OnClickListener listener) {
            sendView.setOnClickListener(listener);
        }

        public void setImageSwitchBadge(int count) {
            // A count of 0 or less shows the plain label; a count of 3 shows the label followed by
            // (3).
            imageSwitch.setText(count > 0 ? "图片(" + count + ")" : "图片");
        }

        public void setCarSwitchBadge(int count) {
            carSwitch.setText(count > 0 ? "选车(" + count + ")" : "选车");
        }

        /** Where the reply is written from; the editor has no location. */
        public String getLocation() {
            return null;
        }

        public void addPanel(View panel) {
            panel.setVisibility(GONE);
            panels.addView(panel);
        }

        /** Shows that panel alone; null hides them all. */
        public void showPanel(View panel) {
            // Compares by identity, so a view that is not one of these panels hides every panel,
            // just as null does.
            for (int i = 0; i < panels.getChildCount(); i++) {
                panels.getChildAt(i).setVisibility(panels.getChildAt(i) == panel ? VISIBLE : GONE);
            }
        }
    }

    /**
     * The reply's pictures, with a button that adds more from the album (up to MAX_IMAGES); a tap
     * on one takes it out. Each change is broadcast (ACTION_IMAGE_CHANGE).
     */
    public static class ImageAttachmentView extends LinearLayout {
        /**
         * Kept in step with the image views: entry i is shown by child i, and the add button is
         * always the last child, which updatePhotos and show rely on.
         */
        private final List<DraftImageEntity> images = new ArrayList<>();
        private final TextView addView;

        ImageAttachmentView(Context context) {
            super(context);
            addView = new TextView(context);
            addView.setText("+");
            addView.setTextSize(28);
            addView.setPadding(32, 8, 32, 8);
            addView.setOnClickListener(v -> {
                // The context must be an Activity, or this cast fails on tap.
                Activity activity = (Activity) getContext();
                activity.startActivityForResult(new Intent(activity, SelectImageActivity.class)
                        .putExtra("image_select_count", MAX_IMAGES - images.size()), REQUEST_PICK_IMAGE);
            });
            addView(addView);
        }

        public List<DraftImageEntity> getImageUploadDataList() {
            // This is the live list, not a copy, and changing it does not update the views.
            return images;
        }

        /** Shows the draft's pictures; their number. */
        public int updatePhotos(DraftData draftData, boolean notify) {
            images.clear();
            // Removes every child but the last, the add button; with no pictures yet this removes
            // 0 views.
            removeViews(0, getChildCount() - 1);
            for (DraftImageEntity image : draftData.getImageList()) {
                // show() does not check MAX_IMAGES, so every picture in the draft is shown; only
                // add() enforces the cap.
                show(image);
            }
            if (notify) {
                changed();
            }
            return images.size();
        }

        void add(String path) {
            if (images.size() >= MAX_IMAGES) {
                return;
            }
            DraftImageEntity image = new DraftImageEntity();
            image.setImagePath(path);
            show(image);
            changed();
        }

        private void show(final DraftImageEntity image) {
            images.add(image);
            final ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image URL is loaded when set; otherwise the local path is.
            ImageLoadHelper.displayImage(image.getImageUrl() != null ? image.getImageUrl() : image.getImagePath(), view);
            view.setOnClickListener(v -> {
                // Removing the entry and its view together keeps the two in step, and changed()
                // brings the add button back.
                images.remove(image);
                removeView(view);
                changed();
            });
            // Inserted just before the add button, so the button stays last; each picture is 160
            // by 160 px.
            addView(view, getChildCount() - 1, new LayoutParams(160, 160));
            addView.setVisibility(images.size() >= MAX_IMAGES ? GONE : VISIBLE);
        }

        private void changed() {
            addView.setVisibility(images.size() >= MAX_IMAGES ? GONE : VISIBLE);
            // Sent through a LocalBroadcastManager, so only receivers registered inside this app's
            // process hear it.
            CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent(ACTION_IMAGE_CHANGE));
        }
    }
}
