/*
 * Shows the active buy-car filter as a row of deletable chips plus a subscribe button, as a
 * MultiType item binder. On each bind a FilterRowBuilder rebuilds the chips from the item's
 * FilterParam. Each chip's delete listener edits that same FilterParam in place and calls
 * notifyChanged, which goes to a ChangeForwardingListener built on this adapter. The bind then
 * reports the chip count to the count listener. It also compares the filter with the saved
 * subscriptions for the item's city to set the button state. Integer.MIN_VALUE and MAX_VALUE mark
 * unset range bounds, and ids of 0 or below mark no brand or series.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.optimus.lib.views.DeletableView;
import cn.callalin.android.optimus.lib.views.RowLayout;
import cn.callalin.drunkremind.android.lib.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class CurrentFilterAdapter extends ItemViewBinder<CurrentFilterItem, CurrentFilterAdapter.CurrentFilterViewHolder> {
    /**
     * Receives the row's child count after each bind; may be null and is checked before use.
     */
    FilterCountListener filterCallback;
    SubscribeListener subscribeListener;
    private Context context;
    /**
     * Handed to every FilterRowBuilder so the add-series placeholder can start car selection;
     * AddSeriesClickListener checks it for null.
     */
    private SelectCarListener selectCarListener;

    public CurrentFilterAdapter(Context context, FilterCountListener filterCallback, SelectCarListener selectCarListener, SubscribeListener subscribeListener) {
        this.context = context;
        this.filterCallback = filterCallback;
        this.selectCarListener = selectCarListener;
        this.subscribeListener = subscribeListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CurrentFilterViewHolder holder, @NonNull CurrentFilterItem item) {
        FilterParam filterParam = item.filterParam;
        // An item without filter parameters hides the whole row instead of building chips.
        if (filterParam == null) {
            holder.container.setVisibility(View.GONE);
        } else {
            List<Map<String, FilterParam>> subscribeList = item.subscribeList;
            (new FilterRowBuilder(holder.filterRow, filterParam, new ChangeForwardingListener(this), this.selectCarListener)).display();
            // No children means nothing to show. For example, a FilterParam with no brand, unset
            // bounds, empty lists, no displacement or seller type and a data source other than 17
            // yields 0 children, and the container is hidden.
            if (holder.filterRow.getChildCount() <= 0) {
                holder.container.setVisibility(View.GONE);
            } else {
                holder.container.setVisibility(View.VISIBLE);
            }

            // The count is the row's child count, which includes the add-series placeholder when a
            // brand is set without a series.
            if (this.filterCallback != null) {
                this.filterCallback.onFilterCountChanged(holder.filterRow.getChildCount());
            }

            boolean subscribed = false;
            Iterator<Map<String, FilterParam>> subIterator ;
            FilterParam subscribedFilter;
            // Subscriptions are kept as one map per entry keyed by city code. The filter counts as
            // subscribed as soon as any entry's filter for this item's city equals it under
            // FilterParam.equals.
            if (CollectionUtils.isNotEmpty(subscribeList)) {
                subIterator = subscribeList.iterator();

                while(subIterator.hasNext()) {
                    Map<String, FilterParam> subscribeMap = subIterator.next();
                    // A map without this city returns null, and equals(null) is false, so that
                    // entry never matches.
                    subscribedFilter = subscribeMap.get(item.cityCode);
                    if (filterParam != null && filterParam.equals(subscribedFilter)) {
                        subscribed = true;
                        break;
                    }
                }
            }

            // Text, color and selected state are set in both branches because recycled holders
            // still carry the previous item's button state.
            if (!subscribed) {
                holder.subscribeButton.setText("+ 订阅");
                holder.subscribeButton.setTextColor(this.context.getResources().getColor(R.color.optimus__orange_red_color));
                holder.subscribeButton.setSelected(false);
                LogUtils.d("optimus", "订阅按钮状态：未订阅");
            } else {
                holder.subscribeButton.setText("已订阅");
                holder.subscribeButton.setTextColor(this.context.getResources().getColor(R.color.optimus__black_40));
                holder.subscribeButton.setSelected(true);
                LogUtils.d("optimus", "订阅按钮状态：已订阅");
            }

            holder.subscribeButton.setOnClickListener(new ItemSelectClickListener(this, holder));
        }
    }

    @Override
    @NonNull
    protected CurrentFilterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new CurrentFilterViewHolder(inflater.inflate(R.layout.optimus__buy_car_list_current_filter, parent, false));
    }

    /**
     * Looks up the row container, the chip row and the subscribe button once per inflated view.
     */
    static class CurrentFilterViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private RowLayout filterRow;
        TextView subscribeButton;

        CurrentFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rl_filter_container);
            this.filterRow = (RowLayout)itemView.findViewById(R.id.current_filter);
            this.subscribeButton = (TextView)itemView.findViewById(R.id.tv_filter_subscribe);
        }
    }

    public interface SelectCarListener {
        void selectCar();
    }

    /**
     * Turns one FilterParam into chips inside a RowLayout, holding the same FilterParam that the
     * delete listeners mutate. A delete does not rebuild the row; it only calls notifyChanged, and
     * display() has to run again to reflect the change.
     */
    public static class FilterRowBuilder {
        /**
         * Package-visible so the delete listeners can edit it directly.
         */
        final FilterParam filterParam;
        SelectCarListener selectCarListener;
        private final RowLayout rowLayout;
        private final FilterChangedListener changeListener;
        /**
         * deleteMode is applied to each chip after it is added; deleteOnClick is combined with
         * each chip's deletable flag and passed to setDeleteModeOnClick.
         */
        private final boolean deleteMode;
        private final boolean deleteOnClick;

        public interface FilterChangedListener {
            void onChanged();
        }

        public FilterRowBuilder(RowLayout rowLayout, FilterParam filterParam, FilterChangedListener changeListener, SelectCarListener selectCarListener) {
            // Sets both delete flags to true.
            this(rowLayout, filterParam, changeListener, selectCarListener, true, true);
        }

        /**
         * Does nothing when no change listener was supplied.
         */
        final void notifyChanged() {
            if (this.changeListener != null) {
                this.changeListener.onChanged();
            }

        }

        public void display() {
            // Starts from an empty row so repeated display() calls do not stack chips; the order
            // of the checks below is the order chips appear.
            this.rowLayout.removeAllViews();
            if (this.filterParam.getBrandId() > 0) {
                this.addFilterView(this.filterParam.getBrandName(), true, new BrandDeleteListener(this));
            }

            // A series chip needs a positive series id. With only a brand, an add-series
            // placeholder is shown instead, and with neither, nothing. Example: brand 5 with
            // series 0 gives the brand chip followed by the placeholder.
            if (this.filterParam.getSeriesId() > 0) {
                // A missing series name yields an empty chip rather than null text.
                this.addFilterView(!TextUtils.isEmpty(this.filterParam.getSeriesName()) ? this.filterParam.getSeriesName() : "", true, new SeriesFilterDeleteListener(this));
            } else if (this.filterParam.getBrandId() > 0) {
                View addSeriesView = LayoutInflater.from(this.rowLayout.getContext()).inflate(R.layout.optimus__car_filter_add_car_serial, this.rowLayout, false);
                addSeriesView.setOnClickListener(new AddSeriesClickListener(this));
                this.rowLayout.addView(addSeriesView);
            }

            // Shows when either bound differs from its sentinel, so a one-sided range such as min
            // 10 with max MAX_VALUE still gets one chip; the label text comes from FilterParam.
            if (this.filterParam.getMinPrice() != Integer.MIN_VALUE || this.filterParam.getMaxPrice() != Integer.MAX_VALUE) {
                this.addFilterView(this.filterParam.getDisplayedPriceRange(), true, new PriceFilterDeleteListener(this));
            }

            if (CollectionUtils.isNotEmpty(this.filterParam.getLabel())) {
                this.addFilterView(FilterData.formatList(FilterData.LABEL, this.filterParam.getLabel()), true, new LabelFilterDeleteListener(this));
            }

            // Only data source 17 gets a chip; its delete listener sets the value to 0, which
            // shows nothing.
            if (this.filterParam.getDataSource() == 17) {
                this.addFilterView("商家特卖", true, new DataSourceFilterDeleteListener(this));
            }

            if (CollectionUtils.isNotEmpty(this.filterParam.getLevel())) {
                this.addFilterView(FilterData.formatList(FilterData.LEVEL, this.filterParam.getLevel()), true, new LevelFilterDeleteListener(this));
            }

            if (this.filterParam.getMinAge() != Integer.MIN_VALUE || this.filterParam.getMaxAge() != Integer.MAX_VALUE) {
                this.addFilterView(this.filterParam.getDisplayedAgeRange(), true, new AgeFilterDeleteListener(this));
            }

            if (this.filterParam.getMinMileAge() != Integer.MIN_VALUE || this.filterParam.getMaxMileAge() != Integer.MAX_VALUE) {
                this.addFilterView(this.filterParam.getDisplayedMileAgeRange(), true, new MileAgeFilterDeleteListener(this));
            }

            if (CollectionUtils.isNotEmpty(this.filterParam.getGearBox())) {
                this.addFilterView(FilterData.formatList(FilterData.GEARBOX, this.filterParam.getGearBox()), true, new GearBoxClearListener(this));
            }

            // Displacement is shown as its raw string whenever it is non-null.
            if (this.filterParam.getDisplacement() != null) {
                this.addFilterView(this.filterParam.getDisplacement(), true, new DisplacementClearListener(this));
            }

            String value;
            Iterator iterator;
            // Country and factory type get one chip per value, each listener holding its own
            // value. Label, level, gearbox and emission standard each get a single combined chip
            // that is cleared as a whole.
            if (CollectionUtils.isNotEmpty(this.filterParam.getCountry())) {
                iterator = this.filterParam.getCountry().iterator();

                while(iterator.hasNext()) {
                    value = (String)iterator.next();
                    this.addFilterView(FilterData.formatItem(FilterData.COUNTRY, value), true, new CountryRemoveListener(this, value));
                }
            }

            if (CollectionUtils.isNotEmpty(this.filterParam.getFactoryType())) {
                iterator = this.filterParam.getFactoryType().iterator();

                while(iterator.hasNext()) {
                    value = (String)iterator.next();
                    this.addFilterView(FilterData.formatItem(FilterData.FACTORY_TYPE, value), true, new FactoryTypeRemoveListener(this, value));
                }
            }

            // Color and seat-number listeners also receive the list being iterated, along with
            // their own value.
            List colors = this.filterParam.getColor();
            Iterator optionIterator;
            if (CollectionUtils.isNotEmpty(colors)) {
                optionIterator = colors.iterator();

                while(optionIterator.hasNext()) {
                    String color = (String)optionIterator.next();
                    this.addFilterView(FilterData.formatItem(FilterData.COLOR, color), true, new ColorRemoveListener(this, colors, color));
                }
            }

            List seatNumbers = this.filterParam.getSeatNumbers();
            if (CollectionUtils.isNotEmpty(seatNumbers)) {
                optionIterator = seatNumbers.iterator();

                while(optionIterator.hasNext()) {
                    String seatNumber = (String)optionIterator.next();
                    this.addFilterView(FilterData.formatItem(FilterData.SEAT_NUMBER, seatNumber), true, new SeatNumberRemoveListener(this, seatNumbers, seatNumber));
                }
            }

            if (CollectionUtils.isNotEmpty(this.filterParam.getEmmisionStandard())) {
                this.addFilterView(FilterData.formatList(FilterData.EMISSION_STANDARD, this.filterParam.getEmmisionStandard()), true, new EmissionStandardClearListener(this));
            }

            // StringUtils.isNotEmpty means an empty seller type shows no chip.
            if (StringUtils.isNotEmpty(this.filterParam.getSellerType())) {
                this.addFilterView(this.filterParam.getSellerType(), true, new SellerTypeClearListener(this));
            }

        }

        private void addFilterView(String text, boolean deletable, DeletableView.OnItemDeleteListener deleteListener) {
            // Each chip is a DeletableView wrapping an inflated TextView. The inflate uses
            // attachToRoot false because setContentView attaches the text view.
            DeletableView deletableView = new DeletableView(this.rowLayout.getContext());
            TextView textView = (TextView)LayoutInflater.from(this.rowLayout.getContext()).inflate(R.layout.optimus__car_list_filter_text_layout, deletableView, false);
            textView.setText(text);
            deletableView.setContentView(textView);
            deletableView.setOnItemDeleteListener(deleteListener);
            deletableView.setDeleteModeOnClick(deletable && this.deleteOnClick);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
            this.rowLayout.addView(deletableView, params);
            deletableView.setDeleteMode(this.deleteMode);
        }

        public FilterRowBuilder(RowLayout rowLayout, FilterParam filterParam, FilterChangedListener changeListener, SelectCarListener selectCarListener, boolean deleteMode, boolean deleteOnClick) {
            this.rowLayout = rowLayout;
            this.filterParam = filterParam;
            this.changeListener = changeListener;
            this.selectCarListener = selectCarListener;
            this.deleteMode = deleteMode;
            this.deleteOnClick = deleteOnClick;
        }
    }

    /**
     * FilterCallbackImpl implements this. onFilterCountChanged runs on every bind of a non-null
     * filter; onFilterChanged is not called from this class.
     */
    interface FilterCountListener {
        void onFilterCountChanged(int count);

        void onFilterChanged();
    }

    interface SubscribeListener {
        void subscribe();
    }
}
