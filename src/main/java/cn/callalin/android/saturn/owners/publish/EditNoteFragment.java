/*
 * Reuses PublishFragment's draft and page, but swaps the scrolling editor for a RecyclerView of
 * edit items built from the draft. While the note is being edited, items holds the note. syncDraft
 * folds it back into draftData before publishing, before backing out, and on the image events the
 * hosting activity forwards here. Pictures are picked with request 1990, then ImageUploadPanel
 * inserts them at the remembered position.
 */
package cn.callalin.android.saturn.owners.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.base.common.util.PreferenceHelper;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.owners.publish.advance.model.AbsEditBaseModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditImageModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditTextModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditTitleModel;
import cn.callalin.android.saturn.owners.publish.advance.widget.GuidePopup;
import cn.callalin.android.saturn.owners.publish.editor.EditItemAdapter;
import cn.callalin.android.saturn.owners.publish.editor.ImageLimitCalculator;
import cn.callalin.android.saturn.owners.publish.imageupload.ImageUploadPanel;

/**
 * The advanced note (params.advanced): the same draft written as a list of items, the title
 * first, then texts and pictures added through the "+" under each item. It goes out as a topic
 * whose content is the texts in order and whose pictures are the note's pictures in order.
 */
public class EditNoteFragment extends PublishFragment implements EditItemAdapter.Listener {
    /**
     * The adapter is built over this same list, and syncDraft reads it back in this order; the
     * title model is always placed first.
     */
    final List<AbsEditBaseModel> items = new ArrayList<>();
    EditItemAdapter<AbsEditBaseModel> adapter;
    ImageUploadPanel uploadPanel;
    RecyclerView noteList;
    /**
     * Adapter position remembered by onAddImage, and used when the picked pictures come back in
     * onActivityResult.
     */
    int insertPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        // The base page's editor and bottom bar are hidden rather than removed, so the fields the
        // base class still uses stay valid.
        scrollView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        EditTitleModel title = new EditTitleModel();
        title.title = draftData.getDraftEntity().getTitle();
        items.add(title);
        // The whole draft text becomes one text item. The text is never split, so a reopened note
        // shows its joined texts as one block.
        items.add(new EditTextModel(draftData.getDraftEntity().getContent()));
        for (DraftImageEntity image : draftData.getImageList()) {
            // Pictures without a URL are left out, the same rule syncDraft applies.
            if (StringUtils.isNotEmpty(image.getImageUrl())) {
                EditImageModel model = new EditImageModel();
                model.imgPath = image.getImagePath();
                model.url = image.getImageUrl();
                model.width = image.getWidth();
                model.height = image.getHeight();
                items.add(model);
            }
        }
        adapter = new EditItemAdapter<>(items, this);
        noteList = new RecyclerView(inflater.getContext());
        noteList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        noteList.setAdapter(adapter);
        // Index 0, with height 0 and weight 1, lets the list fill the space above the rest of the
        // base layout.
        root.addView(noteList, 0, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!PreferenceHelper.getBoolean("key_topic_advanced_new_guide", false)) {
            // Posted so the list has laid out its first row before the popup looks up that row's
            // add button. The checks cover a page that closed, or a list still empty, by then.
            noteList.post(() -> {
                if (!exiting && noteList.getChildCount() > 0) {
                    new GuidePopup(getActivity()).show(Collections.singletonList(noteList.getChildAt(0).findViewById(R.id.add_menu)),
                            Collections.singletonList("点击“+”可在此处添加文字或图片"), Collections.singletonList(0));
                }
            });
        }
    }

    @Override
    public void onAddImage(int position) {
        insertPosition = position;
        // Code 1990 keeps this pick apart from the base page's 1988 (pictures) and 1989 (audio).
        // The picker is told how many pictures the note still has room for.
        startActivityForResult(new Intent(getContext(), SelectImageActivity.class)
                .putExtra("image_select_count", new ImageLimitCalculator().getRemainingImageCount(items)), 1990);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other codes go on to PublishFragment, so audio still works there; 1990 results never
        // reach the base handler.
        if (requestCode != 1990) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            if (uploadPanel == null) {
                uploadPanel = new ImageUploadPanel(getActivity(), adapter);
            }
            uploadPanel.uploadImages(insertPosition, data.getStringArrayListExtra("image_selected"));
        }
    }

    void onImageItemAdded() {
        syncDraft();
    }

    void onImageUploadFinished() {
        syncDraft();
        // Saving waits until the uploads are finished, after the sync has put the final URLs into
        // the draft.
        DraftImageStore.save(draftData);
    }

    /** Writes the items into the draft: the title, the texts joined by lines, the uploaded pictures. */
    private void syncDraft() {
        // Rebuilds from scratch on each call: the content and the picture list are replaced, never
        // merged.
        DraftEntity draft = draftData.getDraftEntity();
        StringBuilder content = new StringBuilder();
        List<DraftImageEntity> images = new ArrayList<>();
        for (AbsEditBaseModel item : items) {
            if (item instanceof EditTitleModel) {
                draft.setTitle(((EditTitleModel) item).title);
            } else if (item instanceof EditTextModel && StringUtils.isNotEmpty(((EditTextModel) item).text)) {
                // Empty texts are skipped, and a newline goes only between kept ones: items "a",
                // "", "b" give "a\nb".
                content.append(content.length() > 0 ? "\n" : "").append(((EditTextModel) item).text);
            } else if (item instanceof EditImageModel && StringUtils.isNotEmpty(((EditImageModel) item).url)) {
                EditImageModel model = (EditImageModel) item;
                DraftImageEntity image = new DraftImageEntity();
                image.setImagePath(model.imgPath);
                image.setImageUrl(model.url);
                image.setWidth(model.width);
                image.setHeight(model.height);
                images.add(image);
            }
        }
        draft.setContent(content.toString());
        draftData.setImageList(images);
    }

    @Override
    public void publish() {
        // Synced first, so the base checks for an empty title and content see the note's current
        // items.
        syncDraft();
        super.publish();
    }

    @Override
    public void onBackPressed() {
        // Synced first, so the base decides whether to drop or save the draft from the current
        // items.
        syncDraft();
        super.onBackPressed();
    }
}
