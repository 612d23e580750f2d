package cn.callalin.android.saturn.core.newly.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.activity.SaturnActivity;
import cn.callalin.android.saturn.core.newly.search.data.SearchType;
import cn.callalin.android.saturn.core.newly.search.data.http.model.SelectedTagList;
import cn.callalin.android.saturn.core.newly.search.widget.SearchBarView;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

/**
 * The search page: the search bar over the results. It searches topics, questions and users, or,
 * given the tags chosen so far, tags to choose.
 */
public class SearchActivity extends SaturnActivity {
    public static final String EXTRA_KEYWORD = "extra.search.keyword";
    public static final String EXTRA_SELECTED_TAGS = "extra.selected.tags";
    static final String TOPIC_PAGE = "cn.callalin.android.saturn.search.tab.SearchTabFragment";
    static final String TAG_PAGE = "cn.callalin.android.saturn.search.tab.SearchTagFragment";

    public static void launch(Activity activity, String keyword, SelectedTagList selectedTags) {
        Intent intent = new Intent(activity, SearchActivity.class).putExtra(EXTRA_KEYWORD, keyword);
        if (selectedTags != null) {
            intent.putExtra(EXTRA_SELECTED_TAGS, selectedTags);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchBarView bar = (SearchBarView) LayoutInflater.from(this).inflate(R.layout.saturn__view_search_bar, root, false);
        root.addView(bar);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        boolean tags = getIntent().getSerializableExtra(EXTRA_SELECTED_TAGS) != null;
        bar.setSearchType(tags ? SearchType.TAG : SearchType.ALL);
        bar.setAutoSearch(tags);
        if (savedInstanceState == null) {
            try {
                Fragment page = Fragment.instantiate(this, tags ? TAG_PAGE : TOPIC_PAGE, getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.content, page).commit();
            } catch (RuntimeException e) {
                ErrorReporter.e(e);
            }
        }
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if (keyword != null) {
            bar.getInputView().setText(keyword);
        }
    }

    @Override
    public String getStatName() {
        return "搜索页";
    }
}
