/*
 * Opened through start or launch, which pack the keyword into the intent and, for a tag search,
 * also the chosen tags and their options. onCreate builds the bar and a content frame in code,
 * reads those extras back and picks the result fragment: the general tab page when no tags were
 * chosen, the tag search fragment when they were. As TagSearchCallback, it clears the bar when a
 * tag search leaves search mode.
 */
package cn.callalin.android.saturn.core.newly.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.activity.SaturnActivity;
import cn.callalin.android.saturn.core.newly.search.data.SearchType;
import cn.callalin.android.saturn.core.newly.search.data.http.model.SelectedTagList;
import cn.callalin.android.saturn.core.newly.search.data.http.request.SearchTagRequestBuilder;
import cn.callalin.android.saturn.core.newly.search.widget.SearchBarView;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.search.tab.SearchTabFragment;
import cn.callalin.android.saturn.search.tab.SearchTagFragment;

/**
 * The search page: the search bar over the results. It searches topics, questions and users, or,
 * given the tags chosen so far, tags to choose.
 */
public class SearchActivity extends SaturnActivity implements TagSearchCallback {
    public static final String EXTRA_KEYWORD = "extra.search.keyword";
    public static final String EXTRA_SELECTED_TAGS = "extra.selected.tags";
    private SearchBarView bar;

    /**
     * A tag search whenever selectedTags is non-null, but with no tag id, topic type 0, and no tag
     * type, fixed tags or source.
     */
    public static void launch(Activity activity, String keyword, SelectedTagList selectedTags) {
        start(activity, keyword, selectedTags, null, 0, null, null, null);
    }

    /**
     * A tag search when selectedTags is given: tagId is the tag the topic belongs to, fixedTags the
     * names of tags that cannot be dropped.
     */
    public static void start(Context context, String keyword, SelectedTagList selectedTags, String tagId, int topicType,
                             SearchTagRequestBuilder.SearchTagType tagType, List<String> fixedTags, String from) {
        Intent intent = new Intent(context, SearchActivity.class).putExtra(EXTRA_KEYWORD, keyword);
        // The tag-search extras are written only together with selected tags; without tags,
        // onCreate takes the plain search path and never reads them.
        if (selectedTags != null) {
            // putStringArrayListExtra needs an ArrayList, so the fixed tag names are copied into
            // one; a null tag type or null fixed tags stays null in the intent.
            intent.putExtra(EXTRA_SELECTED_TAGS, selectedTags).putExtra("extra.tag.id", tagId).putExtra("extra.topic.type", topicType)
                    .putExtra("extra.search.tag.type", tagType == null ? null : tagType.name()).putExtra("extra.from", from)
                    .putStringArrayListExtra("extra.fixed.tags", fixedTags == null ? null : new ArrayList<>(fixedTags));
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated against root but not attached, so the layout's params are resolved for a
        // LinearLayout before the addView below.
        bar = (SearchBarView) LayoutInflater.from(this).inflate(R.layout.saturn__view_search_bar, root, false);
        root.addView(bar);
        FrameLayout content = new FrameLayout(this);
        // The frame gets R.id.content so the fragment transaction below can add into it.
        content.setId(R.id.content);
        // Height 0 with weight 1 fills whatever height the bar leaves; -1 is MATCH_PARENT width.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        Intent intent = getIntent();
        SelectedTagList tags = (SelectedTagList) intent.getSerializableExtra(EXTRA_SELECTED_TAGS);
        // Chosen tags switch the bar to the TAG type with auto search on; without them it searches
        // ALL.
        bar.setSearchType(tags != null ? SearchType.TAG : SearchType.ALL);
        bar.setAutoSearch(tags != null);
        String keyword = intent.getStringExtra(EXTRA_KEYWORD);
        // Only on first creation: after a restore the fragment manager brings back the saved
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment page = tags == null ? new SearchTabFragment() : SearchTagFragment.newTagSearchInstance(this, keyword, tags,
                    intent.getStringExtra("extra.tag.id"), intent.getIntExtra("extra.topic.type", 0), intent.getStringExtra("extra.search.tag.type"),
                    intent.getStringArrayListExtra("extra.fixed.tags"), intent.getStringExtra("extra.from"));
            getSupportFragmentManager().beginTransaction().add(R.id.content, page).commit();
        }
        // A null keyword leaves the input as it was inflated.
        if (keyword != null) {
            bar.getInputView().setText(keyword);
        }
    }

    @Override
    public void setSearchMode(boolean searchMode) {
        // Leaving search mode hides the keyboard and empties the input; true does nothing here.
        if (!searchMode) {
            ActivityHelper.hideKeyboard(this, bar.getInputView());
            bar.getInputView().setText("");
        }
    }

    @Override
    public String getStatName() {
        return "搜索页";
    }
}
