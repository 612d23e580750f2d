/*
 * Feeds a list widget with one centred TextView for each PrivilegeModel, built in code. Each cell
 * shows the title and description on two lines, coloured by the model's colour string. setData
 * swaps the whole list and refreshes.
 */
package cn.callalin.android.saturn.owners.certification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.owners.certification.model.PrivilegeModel;

/**
 * The privileges of certified owners: each its name in its colour and what it gives.
 */
public class PrivilegeAdapter extends BaseAdapter {
    private final Context context;
    private List<PrivilegeModel> data = new ArrayList<>();

    public PrivilegeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PrivilegeModel> data) {
        // The list is kept by reference, not copied; later changes to it show after
        // notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PrivilegeModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is built.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PrivilegeModel model = getItem(position);
        cell.setGravity(Gravity.CENTER);
        // Padding is in pixels: 8 at the sides, 24 above and below.
        cell.setPadding(8, 24, 8, 24);
        cell.setText(model.getTitle() + "\n" + model.getDescription());
        try {
            // Color.parseColor accepts forms such as #RRGGBB or a colour name. Anything it rejects
            // throws a RuntimeException, and the cell falls back to dark grey 0xFF333333.
            cell.setTextColor(Color.parseColor(model.getColor()));
        } catch (RuntimeException e) {
            cell.setTextColor(0xFF333333);
        }
        return cell;
    }
}
