/*
 * Runs the pendant shop screen: a three-column grid of pendants under full-width group headers, a
 * preview of the user's avatar, and an action button that buys, wears, swaps or takes off the
 * chosen pendant. The presenter does the network work and answers through the AvatarWidgetView
 * callbacks below, which update wornWidget, sections and selectedWidget, the fields that onClick
 * reads. onCreateView must run before onViewCreated, because the latter uses the views it looked
 * up. Loading starts at the end of onViewCreated with two requests, the worn pendant and then the
 * full list.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.config.CallalinFragment;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.avatarwidget.dialog.BuyWidgetDialog;
import cn.callalin.android.jifen.lib.avatarwidget.dialog.ConfirmDialog;
import cn.callalin.android.jifen.lib.avatarwidget.dialog.ShareWidgetDialog;
import cn.callalin.android.jifen.lib.avatarwidget.widgets.JifenAvatarWidgetView;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pendant shop: the user's avatar wearing the chosen pendant above the pendants by group. A
 * pendant is bought for coins, then worn; the worn one can be taken off.
 */
public class AvatarWidgetFragment extends CallalinFragment implements AvatarWidgetView, View.OnClickListener {
    AvatarWidgetPresenter presenter;
    /**
     * The user whose pendants are shown; taken from the arguments, otherwise the current account's
     * id, and it stays null when neither exists.
     */
    String userID;
    String launchUserCenter;
    /**
     * The last list passed to showWidgetList; it starts empty rather than null so it can be read
     * before the first load.
     */
    List<AvatarWidgetSectionInfo> sections = new ArrayList<>();
    /**
     * The pendant chosen in the list; while it is null, taps on the action button are ignored.
     */
    AvatarWidgetInfo selectedWidget;
    /**
     * The pendant the server reports as worn, or null; isWorn and the action label compare against
     * it.
     */
    AvatarWidgetInfo wornWidget;
    /**
     * The id that is sent when wearing; onClick, onBuySuccess and the exchange listener all read
     * it.
     */
    String selectedWidgetId;
    /**
     * Group of the chosen pendant, -1 when none; showWidgetList and SelectAvatarWidgetTask use it
     * only while it lies within the section count.
     */
    int selectedGroupIndex = -1;
    /**
     * When non-empty, tapping buy on any unbought pendant opens this address instead of the coin
     * dialog.
     */
    String buyUrl;
    int scrollPercent;
    WidgetAnimation widgetAnimation;
    View titleView;
    View bottomView;
    RecyclerView recyclerView;
    private AvatarWidgetAdapter adapter;
    private JifenAvatarWidgetView preview;
    private TextView nameView;
    private TextView actionView;
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jifen__avatar_widget_fragment, container, false);
        titleView = view.findViewById(R.id.title_bar);
        bottomView = view.findViewById(R.id.jifen_widget_bottom);
        recyclerView = view.findViewById(R.id.jifen_widget_list);
        preview = view.findViewById(R.id.jifen_widget_preview);
        nameView = view.findViewById(R.id.jifen_widget_name);
        actionView = view.findViewById(R.id.jifen_widget_action);
        loadingView = view.findViewById(R.id.progress_loading_view);
        // The back button and the action button share onClick, which tells them apart by view id.
        view.findViewById(R.id.back).setOnClickListener(this);
        actionView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The arguments must be set before the fragment is shown, since they are read without a
        // check.
        userID = args.getString("extra_user_id");
        launchUserCenter = args.getString("extra_launch_user_center");
        // With no id in the arguments, fall back to the signed-in user; with no one signed in,
        // userID stays null.
        if (userID == null && AccountManager.getInstance().getCurrentUser() != null) {
            userID = AccountManager.getInstance().getCurrentUser().getCallalinId();
        }
        preview.setAvatarImage(args.getString("extra_avatar_url"), R.drawable.message__generic_avatar_default);
        adapter = new AvatarWidgetAdapter(recyclerView);
        // Three columns; the lookup below gives each header all three spans, so every group starts
        // on its own row and each pendant takes one cell.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WidgetItemClickListener(this));
        recyclerView.addOnScrollListener(new ScrollPercentListener(this));
        widgetAnimation = new WidgetAnimation(preview);
        presenter = new AvatarWidgetPresenter(this);
        // The worn pendant and the full list are requested separately, so either callback can
        // arrive first.
        presenter.getUserAvatarWidget(userID);
        presenter.loadAvatarWidgets(userID);
    }

    /**
     * True only when something is worn and its id equals the given one, ignoring case; for
     * example, a worn id "A1" matches "a1".
     */
    boolean isWorn(AvatarWidgetInfo widget) {
        return wornWidget != null && wornWidget.getWidgetId().equalsIgnoreCase(widget.getWidgetId());
    }

    /**
     * Tries the pendant on the preview and offers what can be done with it.
     */
    void showWidgetDetail(AvatarWidgetInfo widget) {
        preview.setWidgetImage(widget.getIconUrl());
        // An unbought pendant shows its name with its price through the jifen__widget_price
        // format; a bought one shows the name alone.
        nameView.setText(widget.isBought() ? widget.getName() : getString(R.string.jifen__widget_price, widget.getName(), widget.getPrice()));
        // The label follows the same order as onClick, buy if unbought, take off if it is the worn
        // one, wear otherwise, so it names what a tap will do.
        actionView.setText(!widget.isBought() ? R.string.jifen__widget_buy
                : isWorn(widget) ? R.string.jifen__widget_take_off : R.string.jifen__widget_wear);
        bottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Example: a bought pendant tapped while a different one is worn leads to the exchange
        // dialog, and confirming it passes selectedWidgetId to ExchangeConfirmListener.
        if (v.getId() == R.id.back) {
            getActivity().onBackPressed();
        } else if (selectedWidget == null) {
            return;
        } else if (!selectedWidget.isBought()) {
            // A shop address takes precedence over buying with coins, and the method returns
            // before any dialog is built.
            if (StringUtils.isNotEmpty(buyUrl)) {
                UrlNavigator.navigate(buyUrl, true);
                return;
            }
            BuyWidgetDialog dialog = new BuyWidgetDialog(getActivity(), selectedWidget);
            dialog.setOnConfirmClickListener(new BuyWidgetClickListener(this, dialog));
            dialog.show();
        } else if (isWorn(selectedWidget)) {
            // Tapping the pendant that is already worn takes it off.
            presenter.deleteUserAvatarWidget();
        } else if (wornWidget != null) {
            // A different pendant is worn, so the user is asked before swapping.
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(R.string.jifen__widget_exchange_confirm), getString(R.string.jifen__widget_wear));
            dialog.setOnConfirmClickListener(new ExchangeConfirmListener(this, selectedWidgetId, dialog));
            dialog.show();
        } else {
            // Nothing is worn, so the pendant is put on at once without asking.
            presenter.setUserAvatarWidget(selectedWidgetId);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Keeps the chosen pendant chosen (selectedGroupIndex and selectedWidget) across a reload.
     */
    @Override
    public void showWidgetList(List<AvatarWidgetSectionInfo> sectionInfoList) {
        sections = sectionInfoList;
        // The previous choice is restored only when a pendant was chosen and its group index still
        // fits the new list; for example, index 2 with only two sections falls back to a plain
        // setData.
        List<AvatarWidgetInfo> group = selectedWidget != null && selectedGroupIndex >= 0 && selectedGroupIndex < sections.size()
                ? sections.get(selectedGroupIndex).getAvatarWidgetList() : null;
        int child = group == null ? -1 : AvatarWidgetPresenter.indexOfSelected(group);
        if (group != null && child < group.size()) {
            adapter.setDataWithSelection(sections, selectedGroupIndex, child,
                    AvatarWidgetPresenter.computeFlatPosition(sections, selectedGroupIndex));
            // selectedWidget is replaced by the matching object from the new list, so its bought
            // flag is the one just loaded.
            selectedWidget = group.get(child);
            showWidgetDetail(selectedWidget);
        } else {
            adapter.setData(sections);
        }
        // Both branches end with one full refresh of the adapter.
        adapter.notifyDataSetChanged();
    }

    /**
     * The pendant the user wears, or null.
     */
    @Override
    public void onWidgetSelected(AvatarWidgetInfo widget) {
        // Stored before any redraw, so that isWorn inside showWidgetDetail sees the new value.
        wornWidget = widget;
        preview.setWidgetImage(widget == null ? null : widget.getIconUrl());
        // After the worn pendant is shown, redrawing the chosen pendant's detail puts it back on
        // the preview as a try-on and refreshes the action label.
        if (selectedWidget != null) {
            showWidgetDetail(selectedWidget);
        }
    }

    /**
     * A bought pendant is worn at once.
     */
    @Override
    public void onBuySuccess() {
        // The pendant just bought is worn at once, using the same id that was bought.
        presenter.setUserAvatarWidget(selectedWidgetId);
    }

    @Override
    public void onBuyFailed() {
        // Shown when BuyWidgetTask reports too few coins; its confirm button goes to
        // InsufficientCoinClickListener.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(R.string.jifen__widget_insufficient), getString(R.string.jifen__widget_earn_coin));
        dialog.setOnConfirmClickListener(new InsufficientCoinClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onSetWidgetSuccess() {
        // Set locally first, so isWorn is already right before the reload's result arrives.
        wornWidget = selectedWidget;
        // Reloads the list and keeps the worn pendant selected in its group.
        presenter.selectAvatarWidget(userID, selectedWidget, selectedGroupIndex);
        ShareWidgetDialog dialog = new ShareWidgetDialog(getActivity());
        // The checkbox and the confirm button each get their own listener, and both listeners are
        // given this fragment.
        dialog.getCheckBox().setOnCheckedChangeListener(new PublishCheckedListener(this));
        dialog.setOnConfirmClickListener(new PublishShareClickListener(this, dialog, getActivity()));
        dialog.show();
    }

    @Override
    public void onSetWidgetFailed() {
        ToastUtils.showToast(R.string.jifen__widget_set_failed);
    }

    @Override
    public void onDeleteSuccess() {
        // Cleared locally without a reload; redrawing the detail turns the label from take off
        // back to wear and puts the chosen pendant back on the preview.
        wornWidget = null;
        preview.setWidgetImage(null);
        if (selectedWidget != null) {
            showWidgetDetail(selectedWidget);
        }
    }
}
