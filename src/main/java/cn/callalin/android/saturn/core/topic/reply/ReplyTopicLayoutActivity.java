/*
 * Runs the reply-to-topic screen. onCreate reads ReplyParams from saved state or the intent,
 * builds the views and car panel, loads or creates a draft and fills the views from it. While
 * editing, onPause saves the draft whenever draftSaveEnabled is true and deletes a stored draft
 * that has become empty. Sending saves the draft with the send marker, publishes it on a worker
 * through ReplyTopicSendRunnable and closes the page with saving off; the result and failure paths
 * turn saving back on. The chosen car lives in selectedCarForms, and refreshCarPanel keeps the
 * panel and car badge in step with it.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.db.Db;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.QuoteDataEntity;
import cn.callalin.android.saturn.core.ui.CarInfoView;
import cn.callalin.android.saturn.core.ui.ReplyTopicLayout;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.select.car.library.AscSelectCarResult;
import cn.callalin.android.select.car.library.SelectCarResultParser;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class ReplyTopicLayoutActivity extends CallalinActivity {

    /**
     * Found in initViews and null before then, which is why finish checks it before hiding the
     * keyboard.
     */
    protected ReplyTopicLayout replyTopicLayout;
    /**
     * Launch parameters kept under the key "__reply_params__". onSaveInstanceState writes them
     * back so a recreated page reopens the same topic and comment.
     */
    protected ReplyActivityChooser.ReplyParams params;
    CarInfoView carInfoView;
    /**
     * Only the first entry is read, by refreshCarPanel and saveDraft. setSelectedCar replaces the
     * contents with one car whose id is positive.
     */
    ArrayList<CarForm> selectedCarForms = new ArrayList<>();
    protected DraftData draftData;
    /**
     * Gates saving in onPause. It is cleared when the page closes for a send or because the draft
     * is already publishing, so onPause does not save again. The finish listener and both publish
     * runnables set it again.
     */
    boolean draftSaveEnabled = true;

    /**
     * Registered in initOthers and unregistered in onDestroy.
     */
    private BroadcastReceiver sendPhotoReceiver = new ImageChangeReceiver(this);

    /**
     * Picks the draft from three sources in order: the overridable findDraft, then the stored
     * send-reply draft for the topic, and finally a new entity with comment id -1 and the current
     * time. In every case the topic type, host-reply flag and page-from value 5 are then
     * overwritten from params, so a reused draft follows the current launch.
     */
    private void loadDraft() {
        draftData = findDraft(params);

        if (draftData == null) {
            draftData = DraftDb.getInstance().loadSendReplyTopicDraft(params.getTopicId(), 1, params.isAppend());
        }

        if (draftData == null) {
            draftData = new DraftData();
            DraftEntity draftEntity = new DraftEntity();
            draftEntity.setTopicId(params.getTopicId());
            draftEntity.setCommentId(-1L);
            draftEntity.setAppend(params.isAppend());
            draftEntity.setCreateTime(System.currentTimeMillis());
            draftData.setDraftEntity(draftEntity);
        }

        draftData.getDraftEntity().setPublishTopicType(params.getTopicType());
        draftData.getDraftEntity().setHostReply(params.isHostReply());
        draftData.getDraftEntity().setPageFrom(5);
    }

    /**
     * Sets the car badge to 0 before deciding, so it stays 0 when the list is empty or the first
     * car's id is not positive. An empty list clears the panel. A first car with id 0 leaves the
     * panel as it was. A positive id gives the panel fresh close and tap listeners, fills and
     * shows it, and sets the badge to 1.
     */
    final void refreshCarPanel() {
        replyTopicLayout.getReplyLayout().setCarSwitchBadge(0);

        if (CollectionUtils.isEmpty(selectedCarForms)) {
            replyTopicLayout.getReplyLayout().showPanel(null);
        } else {
            CarForm carForm = selectedCarForms.get(0);
            if (carForm.getCarId() > 0) {
                carInfoView.getSelectCarViewClose().setOnClickListener(new ReplyTopicClearCarClickListener(this));
                carInfoView.update(carForm);
                carInfoView.setOnClickListener(new ReplyTopicCarClickListener(this));
                replyTopicLayout.getReplyLayout().showPanel(carInfoView);
                replyTopicLayout.getReplyLayout().setCarSwitchBadge(1);
            }
        }
    }

    /**
     * Returns null for empty extra data; otherwise fastjson maps the JSON text onto a CarForm.
     * setSelectedCar ignores a null result.
     */
    public static CarForm parseCarForm(String extraData) {
        if (StringUtils.isEmpty(extraData)) {
            return null;
        }

        return JSON.parseObject(extraData, CarForm.class);
    }

    /**
     * Returns false and stores nothing when there is no draft or no content, deleting a draft that
     * was already persisted, so clearing all text and images removes the stored copy. Content
     * means text, any attached image, or extra data on a car-image or car-ask topic type. For
     * example, a reply with no text but two images is still saved. Passing true also sets the
     * draft type to 1 before saving.
     */
    private boolean saveDraft(boolean enableDelete) {
        if (draftData == null) {
            return false;
        }

        DraftEntity draft = draftData.getDraftEntity();

        String content = replyTopicLayout.getReplyLayout().getContentText();

        boolean hasContent = false;
        hasContent |= StringUtils.isNotEmpty(content);   // 有文字内容
        hasContent |= (ApiErrorHelper.isCarImageTopic(draftData.getDraftEntity().getPublishTopicType()) &&
                !StringUtils.isEmpty(draftData.getDraftEntity().getExtraData()));
        hasContent |= (ApiErrorHelper.isCarAskTopic(draftData.getDraftEntity().getPublishTopicType()) &&
                !StringUtils.isEmpty(draftData.getDraftEntity().getExtraData()));
        hasContent |= replyTopicLayout.getImageAttachmentView().getImageUploadDataList().size() != 0;   // 有图片

        if (!hasContent) { // 不包含任何有效内容
            if (Db.isPersisted(draft)) {
                DraftDb.getInstance().deleteDraftData(draft.getId());
            }
            return false;
        }

        // Only the first selected car goes into the quote data, as a carSerial reference by car
        // id. parseQuoteData2Json is called after those fields are set.
        if (!CollectionUtils.isEmpty(selectedCarForms)) {
            draft.quoteDataEntity = new QuoteDataEntity();
            draft.quoteDataEntity.dataType = "carSerial";
            draft.quoteDataEntity.dataId = selectedCarForms.get(0).getCarId();
            draft.parseQuoteData2Json();
        }

        draft.setContent(content);

        // The comment id is taken from params on every save, replacing the -1 that loadDraft puts
        // on a new draft.
        draft.setCommentId(params.getCommentId());
        draft.setLocation(replyTopicLayout.getReplyLayout().getLocation());

        draft.setPublishSuccessAction(3);
        if (enableDelete) {
            draft.setType(1); // 即将发送
        }

        draft.setContentInsertBefore(params.getContentInsertBefore());
        // All entity fields are set before this call, which stores the draft together with the
        // current image list.
        DraftImageStore.saveDraft(draftData, replyTopicLayout.getImageAttachmentView().getImageUploadDataList());
        return true;
    }

    /**
     * Fills the editor from the draft, then lets params take over: a non-empty hint and non-empty
     * text from params replace what the draft showed. The car kept in the entity's extra data is
     * restored last and redrawn in the panel.
     */
    private void restoreDraftViews() {
        String content = draftData.getDraftEntity().getContent();

        replyTopicLayout.getReplyLayout().setContentText(content);

        int photoCount = replyTopicLayout.getImageAttachmentView().updatePhotos(draftData, true);
        replyTopicLayout.getReplyLayout().setImageSwitchBadge(photoCount);

        if (!StringUtils.isEmpty(params.getContentTextHint())) {
            replyTopicLayout.getReplyLayout().setContentTextHint(params.getContentTextHint());
        }
        if (!TextUtils.isEmpty(params.getContentText())) {
            replyTopicLayout.getReplyLayout().setContentText(params.getContentText());
        }

        if (draftData != null && draftData.getDraftEntity() != null) {
            // A draft that is already publishing closes the page with the params' warning and with
            // saving off, so this page never writes to it. Otherwise the draft is marked as being
            // edited, a mark that onDestroy clears.
            if (DraftImageStore.isPublishing(draftData.getDraftEntity().getId())) {
                ToastUtils.showToast(params.getPublishingWarningTipText());
                draftSaveEnabled = false;
                finish();
                return;
            } else {
                DraftImageStore.markEditing(draftData.getDraftEntity().getId());
            }
        }

        if (draftData != null && draftData.getDraftEntity() != null) {
            setSelectedCar(parseCarForm(draftData.getDraftEntity().getExtraData()));
            refreshCarPanel();
        }
    }

    final void enableDraftSave() {
        draftSaveEnabled = true;
    }

    /**
     * Refuses to send when the text is empty and shows the params' empty toast; images alone are
     * not enough here, unlike in saveDraft. Otherwise it saves with the send marker and passes the
     * draft to sendDraft.
     */
    final void doSend() {
        if (StringUtils.isEmpty(replyTopicLayout.getReplyLayout().getContentText())) {
            ToastUtils.showToast(params.getEmptyToastText());
            return;
        }

        saveDraft(true);
        if (draftData != null && draftData.getDraftEntity() != null) {
            sendDraft(draftData);
        }
    }

    /**
     * Returns early when ActivityHelper blocks publishing, leaving the page open with the draft
     * saved. Otherwise publishing runs through CallalinConfig.execute and the page closes at once
     * with saving off; ReplyTopicSendRunnable or ReplyTopicResultRunnable turns saving back on
     * when publishing ends.
     */
    private void sendDraft(final DraftData draftData) {
        if (ActivityHelper.shouldBlockPublish("回复页")) {
            return;
        }

        CallalinConfig.execute(new ReplyTopicSendRunnable(this, draftData));
        draftSaveEnabled = false;
        finish();
    }

    private void initOthers() {
        CallalinConfig.getLocalBroadcastManager().registerReceiver(sendPhotoReceiver, new IntentFilter("cn.callalin.android.saturn.ACTION_IMAGE_CHANGE"));
    }

    /**
     * Prefers saved state over the intent so a recreated page keeps its params. Returns false when
     * no params are found or the topic id is not positive, for example 0.
     */
    private boolean initParams(Bundle bundle) {
        if (bundle != null) {
            params = (ReplyActivityChooser.ReplyParams) bundle.getSerializable("__reply_params__");
        } else {
            params = (ReplyActivityChooser.ReplyParams) getIntent().getSerializableExtra("__reply_params__");
        }

        return params != null && params.getTopicId() > 0;
    }

    /**
     * Creates the car info view once, hides its inquiry view and adds it as a panel, then starts
     * with no panel shown; the select-car, send and finish views get their listeners here.
     */
    private void initViews() {
        replyTopicLayout = (ReplyTopicLayout) findViewById(R.id.reply);
        replyTopicLayout.getReplyLayout().getLayoutSelectCar().setVisibility(View.VISIBLE);
        replyTopicLayout.getReplyLayout().getLayoutSelectCar().setOnClickListener(new ReplyTopicSelectCarClickListener(this));
        replyTopicLayout.getReplyLayout().setOnSendClickListener(new ReplyTopicSendClickListener(this));
        findViewById(R.id.click_finish).setOnClickListener(new ReplyTopicFinishClickListener(this));

        carInfoView = new CarInfoView(this);
        carInfoView.setPadding(0, 0, 0, 0);
        carInfoView.getInquiry().setVisibility(View.GONE);
        replyTopicLayout.getReplyLayout().addPanel(carInfoView);
        replyTopicLayout.getReplyLayout().showPanel(null);
    }

    /**
     * Closes the page on the back key, for both down and up events, and still passes the event on
     * to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hides the soft keyboard from the content field before closing, and
     * overridePendingTransition(0, 0) turns off the closing animation.
     */
    @Override
    public void finish() {
        if (replyTopicLayout != null) {
            ActivityHelper.hideSoftInput(this, replyTopicLayout.getReplyLayout().getContentEditText());
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public String getStatName() {
        return "回复主题";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored. Request 3000 with a car result sets the
        // chosen car and redraws the panel. Request 1988 is handed to
        // replyTopicLayout.parseResult.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 3000
                && SelectCarResultParser.hasResult(data)) {
            AscSelectCarResult result = SelectCarResultParser.parseResult(data);
            if (result != null) {
                setSelectedCar(new CarForm(result));
                refreshCarPanel();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1988) {
            replyTopicLayout.parseResult(data, requestCode, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saturn__activity_reply_topic);

        // On bad params a toast is shown and the page closes, so later callbacks null-check
        // draftData and params.
        if (!initParams(savedInstanceState)) {
            ToastUtils.showToast("参数不全");
            finish();
            return;
        }

        // initViews must come before restoreDraftViews, which writes into replyTopicLayout and
        // carInfoView. The image receiver is registered only after a successful setup.
        initViews();

        loadDraft();
        restoreDraftViews();

        initOthers();
        EventStatistics.beginEvent("回复列表-发表回复弹窗");
    }

    @Override
    protected void onDestroy() {
        // Clears the editing mark set in restoreDraftViews, unregisters the image receiver and
        // ends the statistics event begun in onCreate, tagged with the topic and comment ids.
        super.onDestroy();

        if (draftData != null && draftData.getDraftEntity() != null) {
            DraftImageStore.clearEditing(draftData.getDraftEntity().getId());
        }

        if (sendPhotoReceiver != null) {
            CallalinConfig.getLocalBroadcastManager().unregisterReceiver(sendPhotoReceiver);
        }

        if (params != null) {
            EventStatistics.endEvent("回复列表-发表回复弹窗", String.valueOf(params.getTopicId()), String.valueOf(params.getCommentId()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves without the send marker whenever the flag allows, so leaving or backgrounding the
        // page keeps the draft.
        if (draftSaveEnabled) {
            saveDraft(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that initParams reads first.
        outState.putSerializable("__reply_params__", params);
    }

    /**
     * Called from ReplyTopicSendRunnable, whose catch shows the retry toast when this throws. On
     * return, the result is posted to ReplyTopicResultRunnable for the user-facing toast.
     */
    protected void publishDraft(DraftData draftData) throws InternalException, ApiException, HttpException {
        DraftImageStore.PublishResult publishResult = new DraftImageStore().publish(draftData.getDraftEntity().getId());
        ToastUtils.post(new ReplyTopicResultRunnable(this, publishResult));
    }

    /**
     * Looks up a saved reply draft, mapping a negative comment id to 0, so -1 becomes 0. A null
     * result makes loadDraft try its next source.
     */
    protected DraftData findDraft(ReplyActivityChooser.ReplyParams params) {
        long commentId = params.getCommentId() >= 0 ? params.getCommentId() : 0;
        return DraftDb.getInstance().loadReplyTopicDraft(params.getTopicId(), commentId, params.isAppend());
    }

    /**
     * Ignores null forms and forms whose car id is 0 or less, which keeps the previous choice.
     * Otherwise it replaces the whole list with this single car.
     */
    private void setSelectedCar(CarForm carForm) {
        if (carForm == null) {
            return;
        }

        if (carForm.getCarId() <= 0) {
            return;
        }

        selectedCarForms.clear();
        selectedCarForms.add(carForm);
    }

}
