/*
 * Exposes the title and content inputs by looking them up on every call by the platform ids
 * android.R.id.title and android.R.id.text1. The layout inside must give its EditTexts exactly
 * those ids, or the getters return null.
 */
package cn.callalin.android.saturn.core.newly.topic.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The title and text inputs of the new topic page.
 */
public class NewTopicContentView extends LinearLayout implements MvpView {

    public NewTopicContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText getTitle() {
        return findViewById(android.R.id.title);
    }

    public EditText getContent() {
        return findViewById(android.R.id.text1);
    }

    @Override
    public View getView() {
        return this;
    }
}
