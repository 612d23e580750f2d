/*
 * Keeps the name and phone from the last lead form in a private preferences file. fillUserInfo
 * puts them back into empty fields of the next form, so text the user already typed is kept.
 */
package cn.callalin.drunkremind.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * The name and phone the user last gave in a lead form, offered again in the next one.
 */
public class UserInfoUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("optimus_user_info", Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, String name, String phone) {
        // A null context saves nothing.
        if (context != null) {
            prefs(context).edit().putString("name", name).putString("phone", phone).apply();
        }
    }

    public static String getSavedPhone(Context context) {
        return prefs(context).getString("phone", "");
    }

    public static void fillUserInfo(Context context, EditText nameEdit, EditText phoneEdit) {
        String name = prefs(context).getString("name", "");
        // The name is filled only when one was saved and the field is empty.
        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(nameEdit.getText())) {
            nameEdit.setText(name);
        }
        // An empty phone field is filled even when nothing was saved, in which case it gets "".
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            phoneEdit.setText(getSavedPhone(context));
        }
    }
}
