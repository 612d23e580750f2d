/*
 * Shows a list of CityModel entries as single-line rows, each the area name with a prefix picked
 * by the entry's type.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import model.CityModel;

public class CityItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<CityModel> items;

    public CityItemAdapter(Context context, List<CityModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot in the list, not the city in
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast holds because rows come from the system
        // one-line layout, whose root is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        CityModel model = items.get(position);
        // Location and recent entries each get their own prefix; any other type gets none.
        String prefix = model.getType() == CityModel.TYPE_LOCATION ? "定位：" : model.getType() == CityModel.TYPE_RECENT ? "最近：" : "";
        view.setText(prefix + model.getArea().getAreaName());
        return view;
    }
}
