/*
 * A user's gender, as held on AuthUser and changed through UpdateUserInfo.
 */
package cn.callalin.android.account.api.data;

public enum Gender {
    Male, Female
}
