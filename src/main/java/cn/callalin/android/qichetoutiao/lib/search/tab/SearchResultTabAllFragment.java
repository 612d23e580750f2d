/*
 * Shows one search word's results as a NewsFragment list. When SearchSwitch allows manual
 * channels, the list gets a header with the word and a channel button. A Config travels in the
 * arguments as a Serializable; withConfig also sets category id -1 and the word as the category
 * name for the base class, and readArguments restores the Config after the base class reads its
 * own. extraParams then sends the word as the "keyword" request parameter.
 */
package cn.callalin.android.qichetoutiao.lib.search.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;
import cn.callalin.android.qichetoutiao.lib.search.SearchSwitch;
import cn.callalin.android.qichetoutiao.lib.search.SubscribeButtonHelper;

import java.io.Serializable;

/**
 * The results of one search word as a list (also a manual channel's page), with the button that
 * adds or removes the word as a channel.
 */
public class SearchResultTabAllFragment extends NewsFragment {

    public static class Config implements Serializable {
        public String searchText;
        public String pageName;
        public String staticsName;
        public boolean force;
        public boolean isFromCategoryEdit;
        public boolean isHighlight;
    }

    protected Config config;

    public static SearchResultTabAllFragment newInstance(Config config) {
        return withConfig(new SearchResultTabAllFragment(), config);
    }

    /**
     * Generic so subclasses reuse the same argument layout; SearchResultTabFragment is built
     * through it.
     */
    static <T extends SearchResultTabAllFragment> T withConfig(T fragment, Config config) {
        Bundle args = new Bundle();
        args.putLong("category_id", -1);
        args.putString("category_name", config.searchText);
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // config stays null until this runs, and extraParams and initExtraView both read it.
        config = (Config) getArguments().getSerializable("config");
    }

    @Override
    protected Object[] extraParams() {
        return new Object[]{"keyword", config.searchText};
    }

    @Override
    protected Object loadInBackground(int pageNo) {
        return null;
    }

    @Override
    protected void initExtraView(View view) {
        super.initExtraView(view);
        // When the switch is off the list gets no header at all.
        if (SearchSwitch.manualCategoryEnabled) {
            View header = LayoutInflater.from(getContext()).inflate(R.layout.toutiao__search_result_header, listView, false);
            ((TextView) header.findViewById(R.id.tv_title)).setText(config.searchText);
            // The fourth argument is 1 here, against 2 in the search activity's results.
            new SubscribeButtonHelper(header.findViewById(R.id.subscribe_btn), config.searchText, config.staticsName, 1, config.isFromCategoryEdit);
            listView.addHeaderView(header);
        }
    }
}
