/*
 * Base for editor row holders. It inflates the subclass layout without attaching it to the parent,
 * registers an attach-state listener, and exposes that view as the MVP view.
 */
package cn.callalin.android.saturn.owners.publish.editnote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import cn.callalin.android.ui.framework.mvp.MvpView;

public abstract class EditItemHolder implements MvpView {

    public boolean attachedToWindow;

    public final View itemView;

    public EditItemHolder(ViewGroup parent) {
        // getLayoutId is called from this constructor before any subclass field is set, so
        // overrides must not depend on such fields.
        this.itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        this.itemView.addOnAttachStateChangeListener(new AttachStateListener(this));
    }

    @LayoutRes
    public abstract int getLayoutId();

    public final <V extends View> V findView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    @Override
    public View getView() {
        return itemView;
    }
}
