/*
 * Pairs a topic's details with its car vote data for one page; the topic is fixed at construction,
 * while the vote data can be swapped for newer data.
 */
package cn.callalin.android.saturn.core.model;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.api.data.topic.CarVoteJsonData;

/**
 * A PK topic's vote as its page shows it; updateImages: whether the car logos are (re)loaded.
 */
public class CarVoteModel {
    private final TopicDetailJsonData topicData;
    private CarVoteJsonData caVoteData;
    /**
     * Starts true, so the logos are loaded until setUpdateImages(false) is called.
     */
    private boolean updateImages = true;

    public CarVoteModel(TopicDetailJsonData topicData, CarVoteJsonData caVoteData) {
        this.topicData = topicData;
        this.caVoteData = caVoteData;
    }

    public TopicDetailJsonData getTopicData() {
        return topicData;
    }

    public CarVoteJsonData getCaVoteData() {
        return caVoteData;
    }

    /**
     * Replaces only the vote data; topicData is final and keeps the object given to the
     * constructor.
     */
    public void setCaVoteData(CarVoteJsonData caVoteData) {
        this.caVoteData = caVoteData;
    }

    public boolean isUpdateImages() {
        return updateImages;
    }

    public void setUpdateImages(boolean updateImages) {
        this.updateImages = updateImages;
    }
}
