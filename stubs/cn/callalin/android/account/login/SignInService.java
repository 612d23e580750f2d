// Stands in for the sign-in service: local accounts (phone + password) kept in this app's prefs.
package cn.callalin.android.account.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;

public class SignInService {

    public static class SignInException extends Exception {
        SignInException(String message) {
            super(message);
        }
    }

    /** A new phone number is registered with the given password; a known one must match it. */
    public static AuthUser login(String phone, String password) throws SignInException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new SignInException("请输入正确的手机号");
        }
        if (password == null || password.length() < 6) {
            throw new SignInException("密码至少6位");
        }
        SharedPreferences prefs = CallalinConfig.getContext().getSharedPreferences("sign_in_service", Context.MODE_PRIVATE);
        JSONObject account = JSONObject.parseObject(prefs.getString(phone, null));
        if (account == null) {
            int id = prefs.getInt("last_id", 10000) + 1;
            account = new JSONObject();
            account.put("id", String.valueOf(id));
            account.put("password", password);
            account.put("nickname", "用户" + phone.substring(7));
            prefs.edit().putInt("last_id", id).putString(phone, account.toJSONString()).apply();
        } else if (!password.equals(account.getString("password"))) {
            throw new SignInException("密码错误");
        }
        AuthUser user = new AuthUser();
        user.setCallalinId(account.getString("id"));
        user.setPhone(phone);
        user.setNickname(account.getString("nickname"));
        // A fresh random UUID that nothing verifies later, unlike a token issued by a real sign-in
        // server.
        user.setAuthToken(UUID.randomUUID().toString());
        return user;
    }
}
