/*
 * Feeds a list view one row per VideoGroupModel, filling the title and info views of the
 * toutiao__item_video_download layout from the group's author name and count.
 */
package cn.callalin.android.qichetoutiao.lib.download.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoGroupModel;

import java.util.ArrayList;
import java.util.List;

/** One row per author of downloaded videos: the name and the count. */
public class VideoGroupAdapter extends BaseAdapter {
    private List<VideoGroupModel> data = new ArrayList<>();

    public void setData(List<VideoGroupModel> list) {
        // The copy keeps later changes to the caller's list out until the next setData, and
        // notifyDataSetChanged then redraws the rows.
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VideoGroupModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are author ids, so two groups with one author would share an id.
        return data.get(position).getWeMediaId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text, so both text views are set again on every call.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.toutiao__item_video_download, parent, false);
        VideoGroupModel model = data.get(position);
        ((TextView) row.findViewById(R.id.title)).setText(model.getWeMediaName());
        ((TextView) row.findViewById(R.id.info)).setText(model.getVideoCount());
        return row;
    }
}
