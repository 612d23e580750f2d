/*
 * Links one exam id to one material id as a single row; this class neither prevents duplicate
 * pairs nor checks that either id exists.
 */
package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

public class ShenlunExamMaterialEntity extends IdEntity {

    /**
     * 考试ID
     */
    public long examId;
    /**
     * 资料ID
     */
    public long materialId;

    public long getExamId() {
        return examId;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }
}
