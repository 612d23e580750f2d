package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

/**
 * A piece of question text: a stem or one option.
 */
public class BlockedContent implements Serializable {
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
