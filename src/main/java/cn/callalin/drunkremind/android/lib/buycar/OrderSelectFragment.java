/*
 * A fragment showing a titled single-choice list of sort orders. newInstance packs the arguments
 * that restoreArguments reads back, createContentView finds the title and list views, and
 * initData, which uses those views, fills listData with an optional "不限" row followed by
 * FilterData.orderItems and attaches the adapter. A tap hands the chosen item to the
 * SingleSelectListener once and then drops the listener, so later taps report nothing until
 * setListener is called again. The adapter highlights the row equal to the selectedOption passed
 * in and shows a tick on it only when asked.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.optimus.lib.adapter.BaseListAdapter;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    /**
     * One shared instance for every fragment; it is what the listener receives when the first row
     * is tapped with supportUnlimited on.
     */
    public static final FilterItem UNLIMITED = new FilterItem("不限", "0", true);

    protected String title;
    private TextView tvTitle;
    protected List<FilterItem> listData;
    /**
     * Starts true, but restoreArguments replaces it with the bundle value, which is false when the
     * key is absent.
     */
    protected boolean supportUnlimited = true;
    protected ListView listView;
    private boolean showSelectedTick;
    private FilterItem selectedOption;
    /**
     * Set through setListener and nulled by onItemClick after the first tap, so each registration
     * gets at most one callback.
     */
    protected SingleSelectListener listener;

    @Override public String getStatName() {
        return "选择排序";
    }


    /**
     * Protected so a subclass can supply its own adapter; the default one renders the same
     * listData list that onItemClick indexes into.
     */
    protected BaseAdapter getListAdapter() {
        return new OptionAdapter(listData);
    }

    @Override protected void initData() {
        tvTitle.setText(title);
        if (listData == null) {
            listData = new ArrayList<FilterItem>();
        }
        if (supportUnlimited) {
            // Inserted at index 0 before the order items, so with three order items positions 1 to
            // 3 map to them and position 0 is the unlimited row.
            listData.add(0, UNLIMITED);
        }
        listData.addAll(FilterData.orderItems);
        listView.setAdapter(getListAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override public void restoreArguments(Bundle arguments) {
        // Falls back to an empty title when the key is missing.
        title = arguments.getString("order_title", "");
        supportUnlimited = arguments.getBoolean("support_unlimited");
        showSelectedTick = arguments.getBoolean("show_selected_tick");
        // May be null; the adapter then highlights only a null item.
        selectedOption = (FilterItem) arguments.getSerializable("selected_item");
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.optimus__buy_car_order_select_fragment, container,
                false);
        tvTitle = (TextView) rootView.findViewById(R.id.title_tv);
        listView = (ListView) rootView.findViewById(R.id.list);
        setUserVisibleHint(true);
        return rootView;
    }

    /**
     * The position indexes listData directly, which matches the rows because the adapter was built
     * on the same list.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onOptionSelected(listData.get(position));
        }
        // Cleared even when no listener was set, making the callback one-shot.
        listener = null;
    }

    /**
     * The bundle keys here must match the ones read in restoreArguments, otherwise the fragment
     * falls back to the defaults there.
     */
    public static OrderSelectFragment newInstance(String title, boolean supportUnlimited,
                                                  boolean showSelectedTick,
                                                  FilterItem selectedOption) {
        OrderSelectFragment fragment = new OrderSelectFragment();
        Bundle argument = new Bundle();
        argument.putString("order_title", title);
        argument.putBoolean("support_unlimited", supportUnlimited);
        argument.putBoolean("show_selected_tick", showSelectedTick);
        argument.putSerializable("selected_item", selectedOption);
        fragment.setArguments(argument);
        return fragment;
    }

    public void setListener(SingleSelectListener listener) {
        this.listener = listener;
    }

    public interface SingleSelectListener {
        void onOptionSelected(FilterItem option);
    }

    @Override public void onClick(View v) {

    }

    /**
     * Renders each FilterItem with a tick image and a text whose color marks the selected row.
     */
    class OptionAdapter extends BaseListAdapter<FilterItem> {

        public OptionAdapter(List<FilterItem> list) {
            super(getActivity(), list);
        }

        @Override
        public View getView(FilterItem item, int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.optimus__list_selector_fragment_item, container, false);
            }
            ImageView iv = (ImageView)convertView.findViewById(R.id.tick_iv);
            TextView tvTitle = (TextView)convertView.findViewById(R.id.content_tv);
            // A row counts as selected when both it and selectedOption are null, or when
            // selectedOption equals it; e.g. selectedOption equal to UNLIMITED colors the first
            // row orange red.
            if (((selectedOption == null) && (item == null)) || ((selectedOption != null) && selectedOption.equals(item))) {
                if (showSelectedTick) {
                    iv.setVisibility(View.VISIBLE);
                }
                else {
                    // Selected rows still get the highlight color when the tick is off; only the
                    // image is hidden.
                    iv.setVisibility(View.GONE);
                }
                tvTitle.setTextColor(getResources().getColor(R.color.optimus__orange_red_color));
            }
            else {
                iv.setVisibility(View.GONE);
                tvTitle.setTextColor(getResources().getColor(R.color.optimus__font_black_color));
            }
            // A null item or name sets empty text, so a recycled convertView never keeps an older
            // row's label.
            if ((item != null) && (item.getName() != null)) {
                tvTitle.setText(item.getName());
            }
            else {
                tvTitle.setText("");
            }
            return convertView;
        }
    }

}
