/*
 * Shows a feedback popup anchored to a feed item. The launchers put the item's screen position,
 * its size and a DeleteItemMsg into the intent, and onCreate reads them back. positionTip then
 * picks an up or down arrow and a layout listener that moves the arrow and content next to the
 * item. The user toggles four reason labels, and each label's selected state lives in its view
 * tag. Submitting broadcasts the delete message locally, reports it, sends the joined reasons to
 * the server when there is a positive article id, and closes the page.
 */
package cn.callalin.android.qichetoutiao.lib.news.nointeresting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.api.NoInterestingApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.feed.NoInterestingReporter;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

/**
 * 描述：不感兴趣页面
 */
public class NoInterestingActivity extends NoSaveStateBaseActivity implements View.OnClickListener {

    /**
     * Screen position and measured size of the item the popup points at, read from the intent in
     * onCreate. positionTip and both layout listeners read them directly.
     */
    int targetX;
    int targetY;
    int targetWidth;
    int targetHeight;
    /**
     * onCreate finishes at once when this is missing, so the other methods can use it without a
     * null check.
     */
    private DeleteItemMsg deleteMsg;
    ViewGroup contentLayout;
    ImageView markImage;

    private ViewGroup rootLayout;
    private TextView selectedTipText;
    private TextView submitButton;
    private TextView reasonView1;
    private TextView reasonView2;
    private TextView reasonView3;
    private TextView reasonView4;

    /**
     * Builds a comma-joined list of the selected reason texts. For example, reasons A and C give
     * "A,C," which is trimmed to "A,C". The removal broadcast and the report go out even when no
     * reason is chosen.
     */
    private void submitFeedback() {
        TextView[] tvs = new TextView[]{reasonView1, reasonView2, reasonView3, reasonView4};
        String reason = "";
        for (int i = 0; i < tvs.length; i++) {
            // A reason counts as selected only when its tag is Boolean true. Views never tapped
            // have a null tag.
            if (tvs[i].getTag() != null
                    && (tvs[i].getTag() instanceof Boolean)
                    && ((Boolean) tvs[i].getTag())) {
                reason += tvs[i].getText() + ",";
            }
        }
        Intent intent = new Intent("action_no_interesting_news");
        intent.putExtra("key_no_interesting_news_msg", deleteMsg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        NoInterestingReporter.report(deleteMsg.categoryId, deleteMsg.cardId);

        // Drops the trailing comma. With nothing selected, reason stays empty and is still sent as
        // is.
        if (StringUtils.isNotEmpty(reason)) {
            reason = reason.substring(0, reason.length() - 1);
        }
        // The server call and the local article removal inside SendFeedbackTask run only for a
        // positive article id.
        if (deleteMsg.articleId > 0) {
            ApiTasks.execute(
                    new SendFeedbackTask(
                            this,
                            reason,
                            deleteMsg));
        }
        EventUtil.onEvent("不感兴趣-提交总次数");
        // onBackPressed clears the views and finishes, and the toast is shown after that.
        onBackPressed();
        ToastUtils.showToast("将会减少类似文章");
    }


    /**
     * Runs through ApiTasks. request first removes the article from ArticleManager, then submits
     * the article id and the reason text. The returned Boolean is only logged.
     */
    private static class SendFeedbackTask extends ApiContext<NoInterestingActivity, Boolean> {

        private String reason;
        private final DeleteItemMsg msg;

        public SendFeedbackTask(NoInterestingActivity activity,
                                String reason,
                                DeleteItemMsg msg) {
            super(activity);
            this.reason = reason;
            this.msg = msg;
        }

        @Override
        public void onApiSuccess(Boolean aBoolean) {
            LogUtils.d("Send2ServerApiContext", "Send2ServerApiContext, aBoolean=" + aBoolean);
        }

        @Override
        public Boolean request() throws Exception {
            ArticleManager.getInstance().removeArticle(msg.articleId);
            return new NoInterestingApi().submitNoInteresting(msg.articleId, reason);
        }
    }

    /**
     * 触发
     */
    private int toggleReason(View v) {
        // The tag cycles from null to true, true to false and false to true, and the selected
        // state is kept in step. A view with a non-Boolean tag is left unchanged but still counted
        // below.
        if (v.getTag() == null) {
            v.setSelected(true);
            v.setTag(true);
        } else if (v.getTag() instanceof Boolean) {
            if ((boolean) v.getTag()) {
                v.setSelected(false);
                v.setTag(false);
            } else {
                v.setSelected(true);
                v.setTag(true);
            }
        }
        // 更新提交按钮
        TextView[] tvs = new TextView[]{reasonView1, reasonView2, reasonView3, reasonView4};
        // Recounts all four reasons rather than tracking a running total, so the count always
        // matches the tags. For example, two selected gives a hint with a red 2 and the confirm
        // label. Zero restores the initial hint and button text. The method returns this count.
        int selectedCount = 0;
        for (int i = 0; i < tvs.length; i++) {
            if (tvs[i].getTag() != null
                    && (tvs[i].getTag() instanceof Boolean)
                    && ((Boolean) tvs[i].getTag())) {
                selectedCount++;
            }
        }
        if (selectedCount == 0) {
            selectedTipText.setText("可选理由，精准屏蔽");
            submitButton.setText("不感兴趣");
        } else {
            selectedTipText.setText(Html.fromHtml("已选<font color='red'>" + selectedCount + "</font>个理由"));
            submitButton.setText("确定");
        }
        return selectedCount;
    }


    private void positionTip() {
        // Compares the item's vertical centre with half the screen height. For example, on a 1920
        // px screen an item at y=1200 with height 200 has centre 1300, which is more than 960. The
        // arrow then points down and the content sits above the item; otherwise both go below.
        // Placement waits for a global layout so the arrow and content have measured sizes.
        if (targetY + targetHeight / 2 > Resources.getSystem().getDisplayMetrics().heightPixels / 2) {
            markImage.setBackgroundResource(R.drawable.toutiao__no_interseting_tip_down);
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new TipDownLayoutListener(this));
        } else {
            markImage.setBackgroundResource(R.drawable.toutiao__no_interseting_tip_up);
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new TipUpLayoutListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the background and children before finish, so the popup disappears before the
        // activity closes.
        rootLayout.setBackgroundColor(0);
        rootLayout.removeAllViews();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps that reach the root layout close the page without broadcasting, reporting or
        // sending anything.
        if (v.getId() == R.id.root_layout) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_no_interesting) {
            submitFeedback();
        } else if (v.getId() == R.id.tv_item_1) {
            toggleReason(v);
        } else if (v.getId() == R.id.tv_item_2) {
            toggleReason(v);
        } else if (v.getId() == R.id.tv_item_3) {
            toggleReason(v);
        } else if (v.getId() == R.id.tv_item_4) {
            toggleReason(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a DeleteItemMsg there is nothing to act on, so the page closes before any view
        // is inflated.
        deleteMsg = (DeleteItemMsg) this.getIntent().getSerializableExtra("key_delete_entity");
        if (deleteMsg == null) {
            finish();
            return;
        }
        setContentView(R.layout.toutiao__no_interesting);
        setStatusBarColor(getResources().getColor(R.color.toutiao__news_home_page_title_bar_bg));
        rootLayout = (ViewGroup) findView(R.id.root_layout);
        rootLayout.setOnClickListener(this);
        contentLayout = (ViewGroup) findView(R.id.tip_content_layout);
        markImage = (ImageView) findView(R.id.img_mark);
        selectedTipText = (TextView) findView(R.id.tv_selected_tip);
        submitButton = (TextView) findView(R.id.tv_no_interesting);
        submitButton.setOnClickListener(this);
        reasonView1 = (TextView) findView(R.id.tv_item_1);
        reasonView1.setOnClickListener(this);
        reasonView2 = (TextView) findView(R.id.tv_item_2);
        reasonView2.setOnClickListener(this);
        reasonView3 = (TextView) findView(R.id.tv_item_3);
        reasonView3.setOnClickListener(this);
        reasonView4 = (TextView) findView(R.id.tv_item_4);
        reasonView4.setOnClickListener(this);

        // Missing extras default to 0.
        targetX = getIntent().getIntExtra("key_target_x", 0);
        targetY = getIntent().getIntExtra("key_target_y", 0);
        targetWidth = getIntent().getIntExtra("key_target_width", 0);
        targetHeight = getIntent().getIntExtra("key_target_height", 0);

        // Must run after the lookups above, because the layout listeners read markImage and
        // contentLayout.
        positionTip();
        EventUtil.onEvent("不感兴趣-触发总次数");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume; both layout listeners set it again once layout completes.
        this.setFitsSystemWindow(false);
    }

    /**
     * Both launchers read the anchor view's on-screen position and measured size, so the view must
     * already be laid out; an unmeasured view gives width and height 0. This launcher carries a
     * card deletion built from the category and card ids.
     */
    public static void startWithIds(Activity context, View v, long categoryId, long cardId) {
        Intent intent = new Intent(context, NoInterestingActivity.class);
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        intent.putExtra("key_target_x", position[0]);
        intent.putExtra("key_target_y", position[1]);
        intent.putExtra("key_target_width", v.getMeasuredWidth());
        intent.putExtra("key_target_height", v.getMeasuredHeight());
        intent.putExtra("key_delete_entity", DeleteItemMsg.getCardDelete(categoryId, cardId));
        context.startActivity(intent);
    }

    /**
     * Same as startWithIds, except the message is built from the entity's article id and category
     * id.
     */
    public static void startWithArticle(Activity context, View v, ArticleListEntity entity) {
        Intent intent = new Intent(context, NoInterestingActivity.class);
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        intent.putExtra("key_target_x", position[0]);
        intent.putExtra("key_target_y", position[1]);
        intent.putExtra("key_target_width", v.getMeasuredWidth());
        intent.putExtra("key_target_height", v.getMeasuredHeight());
        intent.putExtra("key_delete_entity", DeleteItemMsg.getArticleDelete(entity.getArticleId(), entity.getCategoryId()));
        context.startActivity(intent);
    }

    @Override
    public String getStatName() {
        return "不感兴趣";
    }

    @Override
    protected int getStatusBarMode() {
        return 0;
    }

    @Override
    protected boolean isFitsSystemWindow() {
        return false;
    }
}
