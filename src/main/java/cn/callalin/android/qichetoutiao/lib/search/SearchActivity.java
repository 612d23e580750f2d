/*
 * Runs the news search page: before a search it shows two word groups, the saved history and the
 * server's hot words, and after one it shows the article results with an optional add-channel
 * button. Launchers pack a SearchParams into the intent, and onCreate unpacks it, wires the input,
 * button and word groups, and may start a search or a channel load at once. doSearch blocks
 * further clicks, records the word and posts the request. showResults or the failure path of
 * SearchTask clears the block, and showResults refreshes both word groups so the new history entry
 * appears. History lives as a JSON list of [title, link] pairs in private preferences.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ScreenUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleListAdapter;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.api.SearchApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.search.views.SearchTabView;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * News search: the history and the hot words until a search, then the results, with a button
 * that adds the search word as a channel.
 */
public class SearchActivity extends CallalinActivity {
    /**
     * Cap on stored history entries; addHistory keeps the newest ten and drops the rest.
     */
    static final int MAX_HISTORY = 10;

    /**
     * Serializable so it can travel as the "search_params" intent extra that onCreate reads back.
     */
    public static class SearchParams implements Serializable {
        /** 1 articles, 2 also remembers opened links, 3 videos. */
        public int searchType = 1;
        /**
         * Above zero, the adapter is built for this channel and onCreate loads the channel's
         * articles in the background before any search.
         */
        public int categoryId;
        /**
         * Passed on to the add-channel button helper in showResults.
         */
        public boolean fromCategoryEdit;
        /**
         * When not empty, onCreate fills the input with it and searches at once.
         */
        public String keyword;
    }

    /**
     * Never null after onCreate, because a missing extra is replaced by default params.
     */
    SearchParams searchParams;
    EditText searchInput;
    View searchButton;
    View loadingView;
    /**
     * Set when a search starts and cleared by showResults or by a failed SearchTask, so repeated
     * taps cannot start overlapping searches.
     */
    boolean clickBlocked;
    /**
     * Shared ApiContext bound to this activity whose request and success do nothing; it is handed
     * to the posted tasks, and both loaders reach it through their owner.
     */
    final ApiContext<SearchActivity, Void> callback = new ApiContext<SearchActivity, Void>(this) {
        @Override
        public Void request() {
            return null;
        }

        @Override
        public void onApiSuccess(Void data) {
        }
    };
    private View wordsPanel;
    private ListView resultList;
    private TextView subscribeView;
    private ArticleListAdapter resultAdapter;
    private SearchDataLoader historyLoader;
    private SearchDataLoader hotLoader;

    /**
     * Default params: article search, no channel, no keyword.
     */
    public static void launch(Activity activity) {
        start(activity, new SearchParams());
    }

    /** Search to add a channel from the channel manager. */
    public static void launchForCategory(Activity activity) {
        SearchParams params = new SearchParams();
        params.fromCategoryEdit = true;
        start(activity, params);
    }

    /**
     * If the global context is not an Activity, start adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void searchByKeyword(String keyword) {
        SearchParams params = new SearchParams();
        params.keyword = keyword;
        start(CallalinConfig.getContext(), params);
    }

    public static void startSearch(String keyword) {
        searchByKeyword(keyword);
    }

    public static void showError() {
        ToastUtils.showToast("搜索参数错误");
    }

    /**
     * Android needs a new task to start an activity from a non-activity context, so the flag is
     * added only in that case.
     */
    private static void start(Context context, SearchParams params) {
        Intent intent = new Intent(context, SearchActivity.class).putExtra("search_params", params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows the results page for the text and records it. */
    public static void doSearch(SearchActivity activity, View view, String text, long id) {
        // Empty text, or a search already in progress, ends here, so nothing is recorded or
        // requested.
        if (StringUtils.isEmpty(text) || activity.clickBlocked) {
            return;
        }
        // Set before anything is posted so a tap arriving before the results cannot start a second
        // search.
        activity.clickBlocked = true;
        // The word is stored locally first, with no link, before the request runs.
        activity.addHistory(text, null);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard so it does not cover the results list.
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        // Both tasks are posted rather than run here: the loading task first, then the request
        // task bound to the shared callback.
        ToastUtils.post(new ShowLoadingTask(activity, true));
        ToastUtils.post(new SearchRequestTask(activity, activity.callback, text));
        // The server-side record runs on a background thread, and its outcome does not affect the
        // page.
        CallalinConfig.execute(() -> new SearchApi().recordSearch(text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_search);
        // An intent without the extra falls back to default params below.
        searchParams = (SearchParams) getIntent().getSerializableExtra("search_params");
        if (searchParams == null) {
            searchParams = new SearchParams();
        }
        searchInput = findViewById(R.id.toutiao__search_input);
        searchButton = findViewById(R.id.toutiao__search_button);
        loadingView = findViewById(R.id.news_details_loading);
        wordsPanel = findViewById(R.id.toutiao__search_words);
        resultList = findViewById(R.id.list_view);
        subscribeView = findViewById(R.id.subscribe_btn);
        // The adapter gets the channel id from the params, which is 0 when launched without a
        // channel.
        resultAdapter = new ArticleListAdapter(this, searchParams.categoryId, 0);
        resultList.setAdapter(resultAdapter);
        // Tells the adapter the article was opened, then opens it as an article or video page
        // through UrlOpenUtils.
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            ArticleListEntity entity = resultAdapter.getItem(position);
            resultAdapter.onArticleOpened(entity);
            UrlOpenUtils.openArticle(this, entity);
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // Disabled until the text watcher sees a non-blank input.
        searchButton.setEnabled(false);
        searchButton.setOnClickListener(v -> doSearch(this, v, searchInput.getText().toString(), -1));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so input made only of spaces keeps the button disabled.
                searchButton.setEnabled(s.toString().trim().length() > 0);
                // Only a fully empty input returns to the word groups; spaces alone leave the
                // results showing.
                if (s.length() == 0) {
                    showWords();
                }
            }
        });
        // The history and hot-word groups get separate listeners. The history loader is type 0 and
        // the hot-word loader type 1, matching the branches in loadContent.
        SearchTabView history = findViewById(R.id.toutiao__search_history);
        history.setTitle("搜索历史");
        history.setOnItemClickListener(new SearchItemClickListener(this));
        SearchTabView hot = findViewById(R.id.toutiao__search_hot);
        hot.setTitle("热门搜索");
        hot.setOnItemClickListener(new HotWordClickListener(this));
        historyLoader = new SearchDataLoader(this, history, 0);
        hotLoader = new SearchDataLoader(this, hot, 1);
        // Both groups are filled now and again after each results page.
        refreshData();
        // With a channel, the loading view stays up until showCategories hides it; otherwise it is
        // hidden at once.
        if (searchParams.categoryId > 0) {
            CallalinConfig.execute(new LoadCategoryTask(this, searchParams.categoryId));
        } else {
            loadingView.setVisibility(View.GONE);
        }
        // A launch keyword searches at once through doSearch, with the search button as the view;
        // otherwise a FocusInputTask is posted with the shared callback.
        if (StringUtils.isNotEmpty(searchParams.keyword)) {
            setSearchText(searchParams.keyword);
            doSearch(this, searchButton, searchParams.keyword, -1);
        } else {
            ToastUtils.post(new FocusInputTask(this, callback));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted on each return to the page from the stopped state.
        ToastUtils.post(new ReloadSearchTask(this, callback));
    }

    @Override
    public String getStatName() {
        return "头条搜索";
    }

    /**
     * Finishing and destroyed both count as dead.
     */
    boolean isActivityDead() {
        return isFinishing() || isDestroyed();
    }

    void setSearchText(String text) {
        searchInput.setText(text);
        // Moves the cursor to the end of the new text.
        searchInput.setSelection(text.length());
    }

    /**
     * Only video search (type 3) sends a type key. Other types give null, which SearchTask
     * forwards as the "type" parameter.
     */
    String getSearchTypeKey() {
        return searchParams.searchType == 3 ? "3" : null;
    }

    void refreshData() {
        // Each loader posts its own content task, with a null keyword and refresh on.
        historyLoader.load(null, true);
        hotLoader.load(null, true);
    }

    /** Fills a word group: the saved history, or the server's hot words. */
    void loadContent(SearchTabView view, String keyword, boolean refresh, int loadType) {
        // Type 0 reads preferences on the calling thread. Any other type fetches hot words through
        // ApiTasks and fills the view on success.
        if (loadType == 0) {
            List<SearchTabView.Item> items = new ArrayList<>();
            for (String[] entry : readHistory()) {
                // Each stored pair is [title, link]; the link is null for words stored by
                // doSearch.
                items.add(new SearchTabView.Item(entry[0], entry[1], null));
            }
            view.setItems(items);
            return;
        }
        ApiTasks.execute(new ApiContext<SearchActivity, List<String>>(this) {
            @Override
            public List<String> request() throws Exception {
                return new SearchApi().getHotWords();
            }

            @Override
            public void onApiSuccess(List<String> data) {
                List<SearchTabView.Item> items = new ArrayList<>();
                for (String word : data) {
                    // Hot words carry no link and no data.
                    items.add(new SearchTabView.Item(word, null, null));
                }
                view.setItems(items);
            }
        });
    }

    /** Articles of the channel searched in, shown before any search. */
    void showCategories(List<ArticleListEntity> articles) {
        // Channel articles go through showResults with a null keyword, so no add-channel button
        // appears.
        loadingView.setVisibility(View.GONE);
        showResults(null, articles);
    }

    void openSearchResult(String title, String link) {
        // Stores the opened result's title with its link and moves any entry with the same title
        // to the front.
        addHistory(title, link);
    }

    /**
     * Inverse of the panel switch in showResults.
     */
    private void showWords() {
        wordsPanel.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        subscribeView.setVisibility(View.GONE);
    }

    void showResults(String keyword, List<ArticleListEntity> list) {
        // Cleared first so the next search can start, even when the list turns out empty.
        clickBlocked = false;
        ScreenUtils.setFullScreenLoading(false, this);
        wordsPanel.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        resultAdapter.setData(list);
        // The button needs a real keyword, so channel article lists, which pass null, get none.
        if (keyword != null && SearchSwitch.manualCategoryEnabled) {
            subscribeView.setVisibility(View.VISIBLE);
            new SubscribeButtonHelper(subscribeView, keyword, "搜索-添加频道-点击总次数", 2, searchParams.fromCategoryEdit);
        }
        if (list.isEmpty()) {
            ToastUtils.showToast("没有找到相关内容");
        }
        // Refreshes both word groups so the word just searched is already on top of history when
        // the groups show again.
        refreshData();
    }

    private SharedPreferences history() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getSharedPreferences("toutiao_search_history", 0);
    }

    /**
     * Synchronized on the activity, as addHistory is, so a read never overlaps a write. A missing
     * key reads as an empty array, and a null parse result becomes an empty list so callers can
     * add to it.
     */
    private synchronized List<String[]> readHistory() {
        List<String[]> list = JSON.parseArray(history().getString("list", "[]"), String[].class);
        return list == null ? new ArrayList<>() : list;
    }

    /** Newest first, each word once, at most MAX_HISTORY. */
    synchronized void addHistory(String title, String link) {
        // Removes every entry with the same title, walking backward so removals do not shift
        // indices not yet visited, then puts the new pair first. Example: stored
        // [["a",null],["b","x"]] plus ("b","y") becomes [["b","y"],["a",null]].
        List<String[]> list = readHistory();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i)[0].equals(title)) {
                list.remove(i);
            }
        }
        list.add(0, new String[]{title, link});
        // Only the first MAX_HISTORY entries are written, so with 11 after the insert the oldest
        // one is dropped.
        history().edit().putString("list", JSON.toJSONString(list.size() > MAX_HISTORY ? list.subList(0, MAX_HISTORY) : list)).apply();
    }

    /**
     * Fetches up to 20 articles for a keyword and passes the keyword to showResults, so the
     * add-channel button can be set up for it.
     */
    static class SearchTask extends ApiContext<SearchActivity, List<ArticleListEntity>> {
        private final String keyword;
        private final String typeKey;

        SearchTask(SearchActivity activity, String keyword, String typeKey, boolean refresh) {
            super(activity);
            this.keyword = keyword;
            this.typeKey = typeKey;
        }

        @Override
        public List<ArticleListEntity> request() throws Exception {
            // Keyword and type go as name-value pairs; typeKey may be null.
            return new ArticleApi().getArticleList("keyword", keyword, null, 20, "type", typeKey);
        }

        @Override
        public void onApiSuccess(List<ArticleListEntity> data) {
            get().showResults(keyword, data);
        }

        @Override
        public void onApiFailure(Exception exception) {
            // On failure both the click block and the full-screen loading are cleared, so the user
            // can retry.
            super.onApiFailure(exception);
            get().clickBlocked = false;
            ScreenUtils.setFullScreenLoading(false, get());
            ToastUtils.showToast("搜索失败，请稍后重试");
        }
    }
}
