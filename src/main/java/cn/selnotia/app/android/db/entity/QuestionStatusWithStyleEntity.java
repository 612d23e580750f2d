/*
 * Adds an int style to ShenLunQuestionStatusEntity; equality stays inherited, so objects differing
 * only in style compare equal.
 */
package cn.selnotia.app.android.db.entity;

import java.io.Serializable;

public class QuestionStatusWithStyleEntity extends ShenLunQuestionStatusEntity implements Serializable {

    /**
     * 展示风格
     */
    public int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
