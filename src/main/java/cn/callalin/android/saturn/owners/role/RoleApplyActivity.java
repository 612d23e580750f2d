/*
 * Screen where a user applies for a role on a tag. startApply checks connectivity, then runs
 * CheckApplyRunnable, which calls checkCanApply and, unless a refusal dialog is shown, launches
 * this activity with the role and tag id. submit validates the text, shows a progress dialog, sets
 * submitting and executes SubmitRunnable. SubmitRunnable reports back through onSubmitSuccess or
 * onSubmitError, which post runnables that dismiss the dialog and clear submitting. finish asks
 * for confirmation while unsent text remains.
 */
package cn.callalin.android.saturn.owners.role;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.utils.BackgroundTaskRunner;
import cn.callalin.android.saturn.owners.common.SaturnBaseActivity;
import cn.callalin.android.saturn.owners.role.api.CanApplyApi;
import cn.callalin.android.saturn.owners.role.utils.OpenManager;
import cn.callalin.android.saturn.support.stat.EventStatistics;

public class RoleApplyActivity extends SaturnBaseActivity {
    /**
     * Read from the intent extras in onCreate, where -1 marks a missing value.
     */
    int role;
    long tagId;
    EditText input;
    TextView tips;

    ProgressDialog dialog;
    /**
     * Set while a submission is in flight; it blocks repeat submits and suppresses the exit prompt
     * in finish, and the success and error runnables clear it.
     */
    boolean submitting;

    final String getName() {
        return isHuizhang() ? "会长" : "副会长";
    }

    final void onSubmitSuccess() {
        ToastUtils.post(new ApplySuccessRunnable(this));
    }

    private boolean isHuizhang() {
        return role == OpenManager.Role.huizhang.getValue();
    }

    public static void startApply(int role, long tagId) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast("网络不给力哦～");
            return;
        }

        ApplyActivityLauncher run = new ApplyActivityLauncher(role, tagId);
        // The launch itself is deferred: ApplyActivityLauncher runs only as the callback of the
        // can-apply check.
        BackgroundTaskRunner.execute("会长副会长申请登陆", new CheckApplyRunnable(role, run));
    }

    final void submit() {
        if (submitting) {
            return;
        }

        // The length limits apply after trimming, so surrounding whitespace doesn't count: 29
        // characters are rejected, 30 through 140 pass, and 141 is rejected.
        String content = input.getText().toString().trim();
        if (content.length() < 30) {
            ToastUtils.showToast("至少要填30个字哦～");
            return;
        }

        if (content.length() > 140) {
            ToastUtils.showToast("不能超过140个字哦～");
            return;
        }

        // The progress dialog is created once and reused on later submits, and shown again if it
        // was hidden.
        if (dialog == null) {
            dialog = ProgressDialog.show(this, null, "正在提交...", true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        submitting = true;

        CallalinConfig.execute(new SubmitRunnable(this, content));
        EventStatistics.onEvent("标签详情页-申请页-提交", getName());
    }

    final void onSubmitError(String error) {
        ToastUtils.post(new ApplyErrorRunnable(this, error));
    }

    @Override
    public void finish() {
        // Confirmation is asked only when input exists, holds text and no submission is running;
        // otherwise the screen closes directly.
        if (input != null && !StringUtils.isEmpty(input.getText().toString()) && !submitting) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("退出后无法保存编辑内容, 确认退出吗?")
                    .setPositiveButton("确认", new ConfirmExitClickListener(this))
                    .setNegativeButton("取消", new CancelExitClickListener(this))
                    .create()
                    .show();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitting = false;

        role = getIntent().getIntExtra("role", -1);
        tagId = getIntent().getLongExtra("tag_id", -1);
        // A missing or negative extra aborts before the layout is set, so input stays null and
        // finish() closes without prompting.
        if (role < 0 || tagId < 0) {
            ToastUtils.showToast("数据发生错误~");
            finish();
            return;
        }

        setContentView(R.layout.saturn__activity_role_apply);
        findViewById(R.id.goback).setOnClickListener(new ApplyGoBackClickListener(this));
        ((TextView) findViewById(R.id.title)).setText(getName() + "申请");
        findViewById(R.id.submit).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.look_apply).setOnClickListener(new LookApplyClickListener(this));
        ((TextView) findViewById(R.id.look_text)).setText("查看" + getName() + "职责");
        input = (EditText) findViewById(R.id.apply_input);
        tips = (TextView) findViewById(R.id.text_num_tips);
        input.addTextChangedListener(new InputTextWatcher(this));

        EventStatistics.onPageStart("标签详情页-申请页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventStatistics.onPageEnd("标签详情页-申请页", getName());
    }

    /**
     * Being static, this uses the current activity rather than this screen; nothing is shown when
     * no activity is current.
     */
    static void showCannotApplyDialog(CanApplyApi.CanApplyEntity entity) {
        if (CallalinConfig.getCurrentActivity() == null) {
            return;
        }

        new AlertDialog.Builder(CallalinConfig.getCurrentActivity())
                .setCancelable(false)
                .setPositiveButton("知道了", new DismissClickListener())
                .setTitle("")
                .setMessage(entity.reason)
                .show();
    }

    static void checkCanApply(final int role, final Runnable run) {
        // Runs the can-apply check through CallalinConfig.execute; the callback is posted when the
        // check allows the application or fails.
        CallalinConfig.execute(new CanApplyCheckRunnable(role, run));
    }

    @Override
    public String getStatName() {
        return "标签管理页";
    }

    // Closes the screen without the unsaved-input prompt.
    final void finishWithoutPrompt() {
        super.finish();
    }
}
