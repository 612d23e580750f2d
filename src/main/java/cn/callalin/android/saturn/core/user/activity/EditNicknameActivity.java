/*
 * Shows an edit box prefilled from the "__nickname__" extra, with a save button, inside the title
 * activity's content area. Saving trims the text, refuses an empty one, copies the current account
 * into an UpdateUserInfo with the new nickname, and sends it through UserAvatarRepository in a
 * task run by CallalinConfig.execute. On success the activity returns RESULT_OK with the new
 * nickname under the same extra key and finishes; on failure it shows the error and stays open.
 */
package cn.callalin.android.saturn.core.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.UpdateUserInfo;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.activity.SaturnBaseTitleActivity;
import cn.callalin.android.saturn.core.user.request.UserAvatarRepository;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;

/**
 * Changes the signed-in user's nickname on the server; the new one is the result.
 */
public class EditNicknameActivity extends SaturnBaseTitleActivity {
    private EditText input;

    @Override
    protected String getTitleText() {
        return "修改昵称";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setSingleLine();
        input.setText(getIntent().getStringExtra("__nickname__"));
        content.addView(input);
        Button save = new Button(this);
        save.setId(android.R.id.button1);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        content.addView(save);
        ((android.view.ViewGroup) findViewById(cn.callalin.android.saturn.R.id.ui_framework__title_activity_content)).addView(content);
    }

    private void save() {
        final String nickname = input.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        // Starting from the current user's fields means the update carries the user's other fields
        // alongside the new nickname.
        final UpdateUserInfo info = ActivityHelper.toUpdateUserInfo(AccountManager.getInstance().getCurrentUser());
        info.setNickname(nickname);
        CallalinConfig.execute(() -> {
            try {
                new UserAvatarRepository().updateNickname(info);
                // setResult and finish are handed to ToastUtils.post rather than called directly
                // inside the execute task.
                ToastUtils.post(() -> {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("__nickname__", nickname));
                    finish();
                });
            } catch (Exception e) {
                // The screen stays open with the text intact, so the user can tap save again.
                ToastUtils.showToast(ExceptionUtils.describe(e));
            }
        });
    }
}
