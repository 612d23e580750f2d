/*
 * Handles the apply-for-essence item of a topic's more menu. It dismisses the pop menu and records
 * the click both as an ActivityHelper event and through logClick. It then measures the topic's
 * text and images. A rich enough topic goes on to TopicDetailMoreMenu.applyEssence, and any other
 * topic gets a message dialog instead.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.ui.MessageDialog;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;

class ApplyEssenceClickListener implements View.OnClickListener {
    final TopicDetailMoreMenu topicDetailMoreMenu;
    final TopicDetailDataService val$topicDetailService;
    final TopicDetailJsonData val$topicData;

    ApplyEssenceClickListener(TopicDetailMoreMenu topicDetailMoreMenu, TopicDetailDataService val$topicDetailService, TopicDetailJsonData val$topicData) {
        this.topicDetailMoreMenu = topicDetailMoreMenu;
        this.val$topicDetailService = val$topicDetailService;
        this.val$topicData = val$topicData;
    }

    @Override
    public void onClick(View view) {
        this.topicDetailMoreMenu.getPopMenu().dismiss();
        ActivityHelper.onEvent("帖子详情-更多-点击申请加精");
        this.topicDetailMoreMenu.logClick("话题详情页-点击菜单-点击申请加精", val$topicDetailService);
        int imageCount = 0;
        // Any content or title that StringUtils.isEmpty reports as empty counts as length 0, so it
        // simply fails the 18-character test.
        int contentLength = StringUtils.isEmpty(val$topicData.getContent()) ? 0 : val$topicData.getContent().length();
        int titleLength = StringUtils.isEmpty(val$topicData.getTitle()) ? 0 : val$topicData.getTitle().length();
        // The image count stays 0 whenever CollectionUtils reports the image list as empty.
        if (!CollectionUtils.isEmpty(val$topicData.getImageList())) {
            imageCount = val$topicData.getImageList().size();
        }
        // For image topics a long enough text also needs at least two images
        boolean contentRich = ApiErrorHelper.isImageTopicType(val$topicData.getTopicType())
                ? (contentLength >= 18 && imageCount >= 2) || (titleLength >= 18 && imageCount >= 2)
                : contentLength >= 18 || titleLength >= 18;

        // Example: an image topic with 20 characters of content and one image is not rich, so the
        // dialog shows. The same text in a non-image topic passes, because there 18 characters of
        // content or title are enough on their own.
        if (contentRich) {
            this.topicDetailMoreMenu.applyEssence(val$topicData, val$topicDetailService);
        } else {
            new MessageDialog(this.topicDetailMoreMenu.getActivity(), null, "您的帖子内容不够丰富\n再接再厉哦~", "我知道了").show();
        }
    }
}
