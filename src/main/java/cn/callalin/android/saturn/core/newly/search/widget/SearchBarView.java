/*
 * Search bar layout whose inflated children are wired to small listener classes that read and
 * write its package-private fields. Text edits go to SearchTextWatcher, which toggles the hint and
 * clear button and calls doSearch. doSearch posts a SearchEvent through TopicDataManager, and the
 * bar registers SearchBarKeywordListener there so that posted keywords can fill its input.
 * Children are looked up only in onFinishInflate, so the bar must be inflated from a layout before
 * setSearchType or the getters are used.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.newly.common.listener.SearchKeywordListener;
import cn.callalin.android.saturn.core.newly.search.data.SearchType;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.support.stat.EventStatistics;

public class SearchBarView extends LinearLayout {
    EditText inputView;
    TextView inputHintView;
    View clearView;
    private TextView cancelView;
    /**
     * Becomes true once the input has held text; it lets clearing the input fire exactly one
     * search, after which the watcher resets it.
     */
    boolean hasTyped = false;
    boolean autoSearch = false;// 输入字符时自动搜索
    /**
     * Last non-empty text the watcher saw. It is compared against new text so that auto-search
     * skips edits that leave the text unchanged.
     */
    String lastKeyword = "";
    private final SearchKeywordListener keywordListener = new SearchBarKeywordListener(this);
    private final TextWatcher textWatcher = new SearchTextWatcher(this);

    public SearchBarView(Context context) {
        super(context);
    }

    /**
     * Posts the current text even when it is empty, so listeners also learn of a cleared query.
     * The keyboard is hidden only for a non-empty search requested explicitly.
     */
    final void doSearch(boolean clickSearchButton, boolean autoSearch) {
        String keyword = inputView.getText().toString();
        TopicDataManager.getInstance().post(new SearchKeywordListener.SearchEvent(keyword, autoSearch));

        if (!StringUtils.isEmpty(keyword) && clickSearchButton) {
            ActivityHelper.hideKeyboard(inputView.getContext(), inputView);
        }

        EventStatistics.logEvent("搜索页-搜索", keyword);
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getInputHintView() {
        return inputHintView;
    }

    public EditText getInputView() {
        return inputView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cancelView = findViewById(R.id.search_cancel);
        inputView = findViewById(R.id.search_input);
        inputHintView = findViewById(R.id.search_input_hint);
        clearView = findViewById(R.id.search_input_clear);
        clearView.setOnClickListener(new ClearInputClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnKeyListener(new SearchKeyListener(this));
        // Registered so that keywords posted through the shared manager are copied into this bar's
        // input by SearchBarKeywordListener.
        TopicDataManager.getInstance().register(keywordListener);
    }

    /**
     * 输入的同时是否自动搜索
     */
    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    public void setSearchType(SearchType searchType) {
        // inputHintView is assigned only in onFinishInflate, so this must be called after
        // inflation.
        inputHintView.setText(searchType.hint);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
