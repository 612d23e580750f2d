/*
 * Binds the suggested-tag rows. A MixTagItemHolder is reused through the convertView's tag, the
 * tag's name and member line are filled in, and a fresh click listener is attached for that row's
 * data.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.saturn.owners.home.data.CommunityDataService;
import lib.core.ui.framework.base.adapter.BaseListAdapter;

/**
 * The suggested tags: name, what the tag is about and its members; a tap opens the tag's link.
 */
class MixTagAdapter extends BaseListAdapter<CommunityDataService.MixTagData> {
    final CommunityFragment fragment;

    MixTagAdapter(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Relies on MixTagItemHolder storing itself as its row's tag; any other convertView would
        // fail this cast.
        MixTagItemHolder holder = convertView == null ? new MixTagItemHolder(parent.getContext()) : (MixTagItemHolder) convertView.getTag();
        CommunityDataService.MixTagData data = getItem(position);
        holder.name.setText(data.tagName);
        // Example: 12 members and a null description give "12位车友  ", the count followed by two
        // spaces.
        holder.description.setText(data.memberCount + "位车友  " + (data.description == null ? "" : data.description));
        // A new listener is made on every bind, so a recycled row always acts on its current tag.
        holder.itemView.setOnClickListener(new MixTagClickListener(holder, data));
        return holder.itemView;
    }
}
