/*
 * Adds the content of one question to BaseQuestionData: the question body and options, the answer,
 * the explanation with an optional video, difficulty, tags, style codes and the materials the
 * question draws on. Every accessor reads or writes one public field, so lists may be null and no
 * value is validated. Getters return the stored references, not copies.
 */
package cn.selnotia.app.android.model.entity.answer;

import cn.selnotia.app.android.model.entity.study.VideoResponse;

import java.io.Serializable;
import java.util.List;

public class SimpleQuestionData extends BaseQuestionData implements Serializable {

    /**
     * Kept as a single String whatever the question type, and nothing here parses it against
     * options.
     */
    public String answer;
    /**
     * A double with no range enforced, and 0 when unset.
     */
    public double difficulty;
    public String explain;
    public VideoResponse explainVideo;
    /**
     * A free-form String passed through untouched, and this class never parses it.
     */
    public String extraData;
    public List<Tag> keyPoints;
    /**
     * materialIds and materials describe the same link in two forms, ids only and full
     * MaterialData. They are set separately, so they may disagree or one may be null.
     */
    public List<Long> materialIds;
    public List<MaterialData> materials;
    public List<BlockedContent> options;
    public List<Tag> papers;
    public BlockedContent question;
    public String styleDesc;
    /**
     * subStyle and type are raw ints with no constants in this class, and both are 0 when unset.
     */
    public int subStyle;
    public int type;
    /**
     * A String rather than a number, so it is carried as received and a caller must parse it
     * before doing arithmetic.
     */
    public String wrongRatio;
    /**
     * A per-question flag, separate from ShenLunPaper.supportCorrection and
     * CorrectionDetailEntity.supportCorrection, and nothing here reconciles them.
     */
    public boolean supportCorrection;


    public String getAnswer() {
        return answer;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public String getExplain() {
        return explain;
    }

    public VideoResponse getExplainVideo() {
        return explainVideo;
    }

    public String getExtraData() {
        return extraData;
    }

    public List<Tag> getKeyPoints() {
        return keyPoints;
    }

    public List<Long> getMaterialIds() {
        return materialIds;
    }

    public List<MaterialData> getMaterials() {
        return materials;
    }

    public List<BlockedContent> getOptions() {
        return options;
    }

    public List<Tag> getPapers() {
        return papers;
    }

    public BlockedContent getQuestion() {
        return question;
    }

    public String getStyleDesc() {
        return styleDesc;
    }

    public int getSubStyle() {
        return subStyle;
    }

    public int getType() {
        return type;
    }

    public String getWrongRatio() {
        return wrongRatio;
    }

    public boolean isSupportCorrection() {
        return supportCorrection;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setExplainVideo(VideoResponse explainVideo) {
        this.explainVideo = explainVideo;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setKeyPoints(List<Tag> keyPoints) {
        this.keyPoints = keyPoints;
    }

    public void setMaterialIds(List<Long> materialIds) {
        this.materialIds = materialIds;
    }

    public void setMaterials(List<MaterialData> materials) {
        this.materials = materials;
    }

    public void setOptions(List<BlockedContent> options) {
        this.options = options;
    }

    public void setPapers(List<Tag> papers) {
        this.papers = papers;
    }

    public void setQuestion(BlockedContent question) {
        this.question = question;
    }

    public void setStyleDesc(String styleDesc) {
        this.styleDesc = styleDesc;
    }

    public void setSubStyle(int subStyle) {
        this.subStyle = subStyle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWrongRatio(String wrongRatio) {
        this.wrongRatio = wrongRatio;
    }

    public void setSupportCorrection(boolean supportCorrection) {
        this.supportCorrection = supportCorrection;
    }
}
