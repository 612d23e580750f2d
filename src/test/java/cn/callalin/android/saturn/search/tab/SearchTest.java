/*
 * Tests the search screen as reached from a tag page, from topic management, as a tag picker and
 * from a bare launch. The helpers share the search controller: startedSearch() builds the search
 * activity from the next started intent, shown() waits for text to be laid out, tap() clicks the
 * nearest clickable ancestor of that text, and type() fills the input. startedSearch() must
 * therefore run before the other helpers. Each test destroys the search controller it built.
 */
package cn.callalin.android.saturn.search.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.newly.search.activity.SearchActivity;
import cn.callalin.android.saturn.core.newly.search.data.http.model.SelectedTagList;
import cn.callalin.android.saturn.core.newly.search.data.http.request.SearchTagRequestBuilder;
import cn.callalin.android.saturn.core.topiclist.activity.TagDetailActivity;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.topicdetail.fragment.TopicDetailFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends SaturnTesting {
    /**
     * Set by startedSearch(), and read by shown(), tap() and type().
     */
    private ActivityController<SearchActivity> search;

    private SearchActivity startedSearch() {
        // The next queued intent must be the search one, or the assertion fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        return search.get();
    }

    private View shown(String text) {
        // Lays out on each check so newly loaded rows are bound before the text is looked up.
        waitFor(() -> layout(search.get()) && text(search.get().getWindow().getDecorView(), text) != null);
        return text(search.get().getWindow().getDecorView(), text);
    }

    /** Taps the row or button showing the text. */
    private void tap(String text) {
        View view = shown(text);
        // Labels sit in views whose click listener is usually on a parent, so it climbs up until
        // it finds one; above the decor view the parent is not a View and the cast throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private void type(String keyword, boolean enter) {
        EditText input = search.get().findViewById(R.id.search_input);
        input.setText(keyword);
        if (enter) {
            // Without enter the text is only set, as the picker test does before tapping a listed
            // tag.
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
    }

    private static TagDetailJsonData tag(long id, int type, String name) {
        return new TagDetailJsonData(id, type, name);
    }

    @Test
    public void searchFromATagPageFindsTopicsAndFollowsAUser() {
        login("20003", "SUV控");
        TagDetailNavigator.openTagDetail(102);
        TagDetailActivity tagPage = started(TagDetailActivity.class);
        waitFor(() -> layout(tagPage) && text(tagPage.getWindow().getDecorView(), "搜索") != null);
        text(tagPage.getWindow().getDecorView(), "搜索").performClick();
        startedSearch();
        type("卡罗拉", true);
        shown("卡罗拉提车一个月");
        // Switches to the user results tab; the next keyword is searched there.
        tap("用户");
        type("阿强", true);
        shown("老司机阿强");
        tap("关注");
        shown("已关注");
        // The local server now records the first user following the other.
        assertTrue(localserver.SaturnSearchEndpoints.follows("20003", "20001"));
        search.pause().stop().destroy();
        tagPage.finish();
    }

    @Test
    public void aModeratorAddsATagToATopicInTheTagPicker() {
        login("20003", "SUV控");
        FragmentContainerActivity detail = TopicDetailFragmentTest.open(5002);
        waitFor(() -> layout(detail) && text(detail.getWindow().getDecorView(), "管理") != null);
        text(detail.getWindow().getDecorView(), "管理").performClick();
        // Item 4 of the manage dialog opens the tag picker, which is the search activity taken
        // next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startedSearch();
        shown("车友问答");
        type("用车", false);
        tap("用车交流");
        search.pause().stop().destroy();
        // The picked tag 101 is appended after the topic's existing tags, and the management
        // dialog is closed by then.
        waitFor(() -> held("topics", "topicId", 5002).getJSONArray("tagIds").toJavaList(Long.class).equals(Arrays.asList(102L, 201L, 101L))
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        detail.finish();
    }

    @Test
    public void noMoreThanFiveTagsArePicked() {
        // Four tags are pre-picked with a limit of 5.
        SearchActivity.start(RuntimeEnvironment.getApplication(), "", new SelectedTagList(new HashSet<>(Arrays.asList(tag(101, 1, "用车交流"),
                tag(103, 1, "车友问答"), tag(299, 1, "提车作业"), tag(301, 8, "阳光驾校"))), 5), "0", 100, SearchTagRequestBuilder.SearchTagType.TOPIC, null, null);
        SearchActivity activity = startedSearch();
        View more = shown("+ 添加");
        assertTrue(more.isEnabled());
        // The fifth pick reaches the limit, so the add button disables.
        tap("卡罗拉");
        waitFor(() -> !more.isEnabled());
        tap("上海车友");
        // A sixth pick is refused with a toast, and five stay picked.
        waitFor(() -> "最多只能选择5个标签".equals(ShadowToast.getTextOfLatestToast()));
        SearchTagFragment page = fragment(activity.getSupportFragmentManager(), SearchTagFragment.class);
        assertEquals(5, page.selectedTags.size());
        search.pause().stop().destroy();
    }

    @Test
    public void aClosedTagPickerTakesNoTagsPickedInTheNextOne() {
        // The same picked list goes to both pickers; the tag picked in the second must not show up
        // in the first's selection.
        SelectedTagList picked = new SelectedTagList(new HashSet<>(Arrays.asList(tag(101, 1, "用车交流"))), 5);
        SearchActivity.start(RuntimeEnvironment.getApplication(), "", picked, "0", 100, SearchTagRequestBuilder.SearchTagType.TOPIC, null, null);
        SearchTagFragment closed = fragment(startedSearch().getSupportFragmentManager(), SearchTagFragment.class);
        shown("卡罗拉");
        search.pause().stop().destroy();
        SearchActivity.start(RuntimeEnvironment.getApplication(), "", picked, "0", 100, SearchTagRequestBuilder.SearchTagType.TOPIC, null, null);
        SearchTagFragment next = fragment(startedSearch().getSupportFragmentManager(), SearchTagFragment.class);
        tap("卡罗拉");
        waitFor(() -> next.selectedTags.size() == 2);
        assertEquals(1, closed.selectedTags.size());
        search.pause().stop().destroy();
    }

    @Test
    public void theLastPageEndsTheListAndANoMatchSaysSo() {
        // A plain host activity serves as the launch context.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SearchActivity.launch(host, null, null);
        startedSearch();
        type("车", true);
        shown("冬天热车要多久？");
        // One page of results ends with the end-of-list marker.
        shown("没有更多了");
        type("无此内容", true);
        // The no-match message quotes the keyword searched.
        shown("没有找到与“无此内容”相关的内容");
        search.pause().stop().destroy();
        host.finish();
    }
}
