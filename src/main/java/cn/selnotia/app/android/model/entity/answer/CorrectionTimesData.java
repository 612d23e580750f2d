/*
 * Pairs two counters, examTimes and times, as plain ints with accessors. Both read 0 when unset,
 * and nothing here compares or bounds them.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

/**
 * 申论批改次数校验
 */
public class CorrectionTimesData implements Serializable {

    public int examTimes;
    public int times;


    public int getExamTimes() {
        return examTimes;
    }

    public int getTimes() {
        return times;
    }

    public void setExamTimes(int examTimes) {
        this.examTimes = examTimes;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
