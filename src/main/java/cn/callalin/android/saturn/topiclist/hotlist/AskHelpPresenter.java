/*
 * Fills the ask-help card view from a model holding one topic, wires its three click targets, and
 * can swap that topic for another fetched from the server. Binding reads everything from the
 * model's topic data: author avatar and name, title, and body text. loadTopicData fetches a new
 * topic and, through AskHelpBindTask, stores it in the same model object and calls bind again.
 * Each bind recreates the listeners around that same model.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListAskHelpModel;
import cn.callalin.android.saturn.core.topiclist.mvp.view.HotListAskHelpLayoutView;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.saturn.module.api.AskHelpApi;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class AskHelpPresenter extends BasePresenter<HotListAskHelpLayoutView, HotListAskHelpModel> {
    public AskHelpPresenter(HotListAskHelpLayoutView view) {
        super(view);
    }

    /**
     * The API call runs on a worker thread; only the model update and rebind are handed to
     * ToastUtils.post. Each failure kind shows its own toast and leaves the card unchanged.
     */
    final void loadTopicData(HotListAskHelpModel hotListAskHelpModel) {
        CallalinConfig.execute(() -> {
        try {
            ToastUtils.post(new AskHelpBindTask(this, hotListAskHelpModel, new AskHelpApi().getAskHelpTopic()));
        } catch (InternalException e) {
            e.printStackTrace();
            ToastUtils.showToast("请稍后再试");
        } catch (ApiException e2) {
            e2.printStackTrace();
            ToastUtils.showToast(e2.getMessage());
        } catch (HttpException e3) {
            e3.printStackTrace();
            ToastUtils.showToast("网络异常");
        }
        });
    }

    @Override
    public void bind(HotListAskHelpModel hotListAskHelpModel) {
        String content;
        // The author and topic data are dereferenced without checks, so both must be present; the
        // round drawable is passed as the avatar placeholder.
        ImageLoadHelper.displayImage(this.view.getAvatarView(), hotListAskHelpModel.getTopicData().getAuthor().getAvatar(), R.drawable.saturn__tag_detail_round_bg);
        this.view.getName().setText(hotListAskHelpModel.getTopicData().getAuthor().getName());
        this.view.getTitle().setText(hotListAskHelpModel.getTopicData().getTitle());
        // 8 and 0 are View.GONE and View.VISIBLE, so an empty title removes the title row instead
        // of leaving a blank gap.
        this.view.getTitle().setVisibility(StringUtils.isEmpty(hotListAskHelpModel.getTopicData().getTitle()) ? 8 : 0);
        // Content is preferred over summary: content "" with summary "abc" shows "abc"; if both
        // are empty, the content view is hidden below.
        if (StringUtils.isEmpty(hotListAskHelpModel.getTopicData().getContent())) {
            content = hotListAskHelpModel.getTopicData().getSummary();
        } else {
            content = hotListAskHelpModel.getTopicData().getContent();
        }
        this.view.getContent().setText(content);
        this.view.getContent().setVisibility(StringUtils.isEmpty(content) ? 8 : 0);
        // Fresh listeners are created on every bind, each holding this presenter and the model, so
        // a rebind after a change replaces the earlier ones.
        this.view.getChangeView().setOnClickListener(new ChangeAskHelpClickListener(this, hotListAskHelpModel));
        this.view.getAnswerView().setOnClickListener(new AnswerAskHelpClickListener(this, hotListAskHelpModel));
        this.view.setOnClickListener(new AskHelpTopicClickListener(this, hotListAskHelpModel));
    }
}
