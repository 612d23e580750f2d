/*
 * Shows a note's item list in a RecyclerView and edits that same list in place, so whoever holds
 * the list sees every change. Each model maps to a view type: title 0, text 1, anything else an
 * image. Each Holder wires its item's menu, close, move and text views back to itself. Typed text
 * is copied into the bound model, while close, move and add-text change the list and then send the
 * matching notify call; adding pictures is handed to Listener with the insert position.
 */
package cn.callalin.android.saturn.owners.publish.editor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import cn.callalin.android.saturn.owners.publish.advance.model.AbsEditBaseModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditImageModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditTextModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditTitleModel;
import cn.callalin.android.saturn.owners.publish.advance.widget.AddMenuView;
import cn.callalin.android.saturn.owners.publish.editnote.AbsEditNoteItem;
import cn.callalin.android.saturn.owners.publish.editnote.EditImageItem;
import cn.callalin.android.saturn.owners.publish.editnote.EditTextItem;
import cn.callalin.android.saturn.owners.publish.editnote.EditTitleItem;

/**
 * The items of the advanced note: the title first (fixed), then texts and pictures. The "+" menu
 * under an item adds a text or a picture right after it; an item can be moved or removed.
 */
public class EditItemAdapter<T extends AbsEditBaseModel> extends RecyclerView.Adapter<EditItemAdapter<T>.Holder> {
    public interface Listener {
        /** Pick pictures to go in from position on. */
        void onAddImage(int position);
    }

    /**
     * The caller's own list, not copied, so edits here and outside act on one list.
     */
    private final List<T> dataList;
    private final Listener listener;

    public EditItemAdapter(List<T> dataList, Listener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        T model = dataList.get(position);
        // Anything that is neither title nor text counts as an image, so onCreateViewHolder builds
        // an EditImageItem and bind casts to EditImageModel.
        return model instanceof EditTitleModel ? 0 : model instanceof EditTextModel ? 1 : 2;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(viewType == 0 ? new EditTitleItem(parent) : viewType == 1 ? new EditTextItem(parent) : new EditImageItem(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(dataList.get(position));
    }

    public class Holder extends RecyclerView.ViewHolder implements AddMenuView.MenuCallback, TextWatcher, View.OnClickListener {
        public final AbsEditNoteItem item;
        T model;

        Holder(AbsEditNoteItem item) {
            super(item.itemView);
            this.item = item;
            // The holder serves as callback for the add menu, as click listener for close, up and
            // down, and as text watcher for the title or text box.
            item.addMenuView.setCallback(this);
            item.closeView.setOnClickListener(this);
            item.moveUpView.setOnClickListener(this);
            item.moveDownView.setOnClickListener(this);
            if (item instanceof EditTitleItem) {
                ((EditTitleItem) item).titleEdit.addTextChangedListener(this);
            } else if (item instanceof EditTextItem) {
                ((EditTextItem) item).textEdit.addTextChangedListener(this);
            }
        }

        void bind(T model) {
            // Clearing model first makes the watcher ignore the setText calls below; otherwise
            // they would write this row's new text into the model the holder showed before.
            this.model = null;
            if (model instanceof EditTitleModel) {
                ((EditTitleItem) item).titleEdit.setText(((EditTitleModel) model).title);
                // The watcher skipped the setText above, so the remaining count is set here: a
                // 12-character title shows 18.
                afterTitleChanged(((EditTitleItem) item).titleEdit.getText());
            } else if (model instanceof EditTextModel) {
                ((EditTextItem) item).textEdit.setText(((EditTextModel) model).text);
            } else {
                Glide.with(item.itemView).load(((EditImageModel) model).imgPath).into(((EditImageItem) item).imageView);
            }
            this.model = model;
        }

        private void afterTitleChanged(Editable s) {
            ((EditTitleItem) item).remainCountView.setText(String.valueOf(30 - s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (model instanceof EditTitleModel) {
                ((EditTitleModel) model).title = s.toString();
                afterTitleChanged(s);
            } else if (model instanceof EditTextModel) {
                ((EditTextModel) model).text = s.toString();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to a row, for example while it is
            // being removed, so the click is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == item.closeView) {
                dataList.remove(position);
                notifyItemRemoved(position);
            } else if (v == item.moveUpView && position > 1) {
                Collections.swap(dataList, position, position - 1);
                notifyItemMoved(position, position - 1);
            } else if (v == item.moveDownView && position < dataList.size() - 1) {
                Collections.swap(dataList, position, position + 1);
                notifyItemMoved(position, position + 1);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onAddText() {
            // The new empty text goes right after this item: add text under position 2 inserts at
            // 3.
            int position = getAdapterPosition() + 1;
            dataList.add(position, (T) new EditTextModel(""));
            notifyItemInserted(position);
            item.addMenuView.close(true);
        }

        @Override
        public void onAddImage() {
            // Nothing is inserted here, unlike onAddText; the listener gets the slot right after
            // this item.
            item.addMenuView.close(true);
            listener.onAddImage(getAdapterPosition() + 1);
        }

        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
        }
    }
}
