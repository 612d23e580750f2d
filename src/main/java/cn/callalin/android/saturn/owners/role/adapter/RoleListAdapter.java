/*
 * RecyclerView adapter over a list it keeps by reference, so getData returns the same list the
 * rows read from. Rows are built in code: a weighted column holding name and description, then a
 * follow label at the end. Tapping follow, unless the user is already followed, calls the
 * following manager on a background executor; on success it marks the user followed on the UI
 * thread and redraws the list.
 */
package cn.callalin.android.saturn.owners.role.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.owners.role.model.SimpleUserDataWrap;

/**
 * The holders of a role: name, what they say of themselves, and a follow button.
 */
public class RoleListAdapter extends RecyclerView.Adapter<RoleListAdapter.Holder> {
    /**
     * Held as given, not copied, so changes made to this list elsewhere only show after a notify
     * call.
     */
    private final List<SimpleUserDataWrap> data;

    public RoleListAdapter(List<SimpleUserDataWrap> data) {
        this.data = data;
    }

    public List<SimpleUserDataWrap> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // Padding is in raw pixels; RecyclerView needs its own LayoutParams type on item views,
        // here full width and wrapped height.
        row.setPadding(30, 24, 30, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final SimpleUserDataWrap item = data.get(position);
        holder.name.setText(item.data.getName());
        holder.description.setText(item.data.getDescription());
        // Follow status 1 means followed; any other value shows the follow prompt.
        holder.follow.setText(item.data.getFollowStatus() == 1 ? "已关注" : "+关注");
        holder.follow.setOnClickListener(v -> {
            // The item is checked at tap time rather than when the row was bound, so a tap after a
            // successful follow does nothing.
            if (item.data.getFollowStatus() == 1) {
                return;
            }
            CallalinConfig.execute(() -> {
                // The network call runs off the main thread; only operation status 1 counts as
                // success, and any other result leaves the row as it was.
                if (FollowingManager.getInstance().attention(item.data.getUserId()).getOperationStatus() == 1) {
                    // The data change and notify are posted to the view's UI thread, because
                    // adapter changes must happen on the main thread.
                    holder.follow.post(() -> {
                        item.data.setFollowStatus(1);
                        notifyDataSetChanged();
                    });
                }
            });
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, description, follow;

        Holder(LinearLayout row) {
            super(row);
            LinearLayout texts = new LinearLayout(row.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(row.getContext());
            name.setTextSize(16);
            description = new TextView(row.getContext());
            texts.addView(name);
            texts.addView(description);
            // Width 0 with weight 1 lets the text column take all the space the wrapped follow
            // label leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
            follow = new TextView(row.getContext());
            follow.setTextSize(14);
            row.addView(follow, new LinearLayout.LayoutParams(-2, -2));
        }
    }
}
