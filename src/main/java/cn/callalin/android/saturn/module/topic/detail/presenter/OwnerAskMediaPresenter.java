/*
 * Presenter for the owner ask view's media area. The constructor builds one audio, one video and
 * one image sub-presenter on the view's three slots, once. Each bind runs the base class binding,
 * then binds every media model that is present. Each slot is shown or hidden by whether its model
 * is null.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.saturn.module.media.AudioPresenter;
import cn.callalin.android.saturn.module.media.VideoPresenter;
import cn.callalin.android.saturn.core.refactor.detail.model.OwnerTopicDetailAskMediaViewModel;
import cn.callalin.android.saturn.core.refactor.detail.view.OwnerTopicDetailAskView;

public class OwnerAskMediaPresenter extends TopicDetailBasePresenter<OwnerTopicDetailAskView, OwnerTopicDetailAskMediaViewModel> {

    private AudioPresenter audioPresenter;
    private VideoPresenter videoPresenter;
    private TopicImagePresenter imagePresenter;

    public OwnerAskMediaPresenter(OwnerTopicDetailAskView view) {
        super(view);
        audioPresenter = new AudioPresenter(view.getAudio());
        videoPresenter = new VideoPresenter(view.getVideo());
        imagePresenter = new TopicImagePresenter(view.getImage());
    }

    @Override
    public void bind(OwnerTopicDetailAskMediaViewModel model) {
        super.bind(model);
        // A null model still reaches super.bind first; the slots' visibility is then left as it
        // was.
        if (model == null) {
            return;
        }
        // A null sub-model skips its sub-presenter, and the slot is hidden with GONE instead of
        // being cleared.
        if (model.audioModel != null) {
            audioPresenter.bind(model.audioModel);
        }
        view.getAudio().setVisibility(model.audioModel == null ? View.GONE : View.VISIBLE);

        if (model.videoModel != null) {
            videoPresenter.bind(model.videoModel);
        }
        view.getVideo().setVisibility(model.videoModel == null ? View.GONE : View.VISIBLE);

        if (model.imageModel != null) {
            imagePresenter.bind(model.imageModel);
        }
        view.getImage().setVisibility(model.imageModel == null ? View.GONE : View.VISIBLE);

    }
}
