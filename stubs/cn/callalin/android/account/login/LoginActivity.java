// Stands in for the sign-in service's login screen: phone and password against SignInService.
package cn.callalin.android.account.login;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import account.ui.LoadingDialog;
import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.framework.core.R;

public class LoginActivity extends AppCompatActivity {
    public static final String EXTRA_MODEL = "__login_model__";
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account__activity_login);
        EditText phone = findViewById(R.id.account__phone);
        EditText password = findViewById(R.id.account__password);
        LoadingDialog dialog = new LoadingDialog(this);
        findViewById(R.id.account__login).setOnClickListener(v -> {
            dialog.showMessage("登录中...");
            String p = phone.getText().toString().trim();
            String pw = password.getText().toString();
            CallalinConfig.execute(() -> {
                try {
                    // Checks the phone and password against local prefs through SignInService, not
                    // against a remote account service.
                    AuthUser user = SignInService.login(p, pw);
                    ToastUtils.post(() -> {
                        dialog.dismiss();
                        loggedIn = true;
                        AccountManager.getInstance().loginSucceed(user);
                        finish();
                    });
                } catch (SignInService.SignInException e) {
                    ToastUtils.post(dialog::dismiss);
                    ToastUtils.showToast(e.getMessage());
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!loggedIn && isFinishing()) {
            AccountManager.getInstance().loginCancelled();
        }
    }
}
