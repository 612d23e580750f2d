/*
 * Pairs a material's id with its content text. ScorePointSource and SimpleQuestionData refer to
 * materials by the same kind of long id, and this class has no lookup.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

/**
 * 申论材料
 */
public class MaterialData implements Serializable {

    public String content;
    public long materialId;


    public String getContent() {
        return content;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }
}
