/*
 * Immutable wrapper around the serial bonus list, with one SignInData per bonus.
 */
package cn.callalin.android.jifen.lib.signin.mvp.model;

import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;

import java.util.List;

public class SignInBonusViewModel {
    public final List<SignInData> bonusList;

    public SignInBonusViewModel(List<SignInData> bonusList) {
        this.bonusList = bonusList;
    }
}
