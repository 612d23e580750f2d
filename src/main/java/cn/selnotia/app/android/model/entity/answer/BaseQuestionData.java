/*
 * Serializable base for a question: a code, an int style, and constants naming the style values.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

/**
 * 题目基类
 */
public class BaseQuestionData implements Serializable {

    /**
     * STANDARD_SHENLUN_STYLE and STYLE_UNKNOWN both equal 0, as does a style field that was never
     * set, so a style of 0 matches either constant.
     */
    public static final int STANDARD_SHENLUN_STYLE = 0;//标准申论样式。
    public static final int STYLE_UNKNOWN = 0;
    public  final static int STYLE_SINGLE = 1;
    public  final static int STYLE_MULTI = 2;
    public  final static int STYLE_TRUE_FALSE = 3;
    public  final static int STYLE_NON_ORIENTED = 4;
    public final static int STYLE_SUBJECTIVE = 5;

    public final static int STYLE_COMPLETION = 7;

    public final static int STYLE_CLOZE = 8;
    /**
     * 题目编码
     */
    public String code;
    /**
     * 题型
     */
    public int style;

    public String getCode() {
        return code;
    }

    public int getStyle() {
        return style;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
