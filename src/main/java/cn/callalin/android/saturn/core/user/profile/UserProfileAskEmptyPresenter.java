/*
 * Binds the empty questions tab: the message depends on host mode, the ask button shows only for
 * the owner, and the tag button is always shown. AskEmptyView builds these three texts in code and
 * exposes them as package fields that bind writes directly. Clicks go to an AskClickListener
 * holding this presenter and a TagClickListener holding this presenter and the model.
 */
package cn.callalin.android.saturn.core.user.profile;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.core.user.model.UserProfileAskEmptyModel;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The questions tab without questions: the owner is asked to ask one, a visitor led to the
 * questions of the tag.
 */
public class UserProfileAskEmptyPresenter extends BasePresenter<UserProfileAskEmptyPresenter.AskEmptyView, UserProfileAskEmptyModel> {

    public UserProfileAskEmptyPresenter(AskEmptyView view) {
        super(view);
    }

    @Override
    public void bind(UserProfileAskEmptyModel model) {
        view.message.setText(model.isHostMode() ? "你还没有提过问题" : "TA还没有提过问题");
        view.askButton.setVisibility(model.isHostMode() ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden; a view set to GONE receives no
        // clicks.
        view.askButton.setOnClickListener(new AskClickListener(this));
        // Each bind replaces the tag listener, so it always holds the latest model.
        view.tagButton.setOnClickListener(new TagClickListener(this, model));
    }

    public static class AskEmptyView extends LinearLayout implements MvpView {
        final TextView message;
        final TextView askButton;
        final TextView tagButton;

        public AskEmptyView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setPadding(0, 64, 0, 64);
            message = new TextView(context);
            addView(message);
            askButton = new TextView(context);
            askButton.setText("去提问");
            askButton.setPadding(32, 24, 32, 8);
            addView(askButton);
            tagButton = new TextView(context);
            tagButton.setText("看看大家的问答");
            tagButton.setPadding(32, 8, 32, 24);
            addView(tagButton);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
