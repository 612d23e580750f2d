/*
 * Extends BasePaper with the paper's materials, its SimpleQuestionData questions and a
 * supportCorrection flag. All three are plain fields with accessors.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;
import java.util.List;

public class ShenLunPaper extends BasePaper implements Serializable {

    public List<MaterialData> materials;
    /**
     * Each question can also carry its own materials and materialIds, and nothing links those to
     * this paper-level list.
     */
    public List<SimpleQuestionData> questions;
    /**
     * Kept apart from each question's own supportCorrection, and no code here combines the two.
     */
    public boolean supportCorrection;

    public List<MaterialData> getMaterials() {
        return materials;
    }

    public List<SimpleQuestionData> getQuestions() {
        return questions;
    }

    public boolean isSupportCorrection() {
        return supportCorrection;
    }

    public void setMaterials(List<MaterialData> materials) {
        this.materials = materials;
    }

    public void setQuestions(List<SimpleQuestionData> questions) {
        this.questions = questions;
    }

    public void setSupportCorrection(boolean supportCorrection) {
        this.supportCorrection = supportCorrection;
    }
}
