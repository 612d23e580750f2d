/*
 * Immutable holder of the day list and the rules for SerialSignInPresenter.bind, which skips null
 * rules and builds one item per day.
 */
package cn.callalin.android.jifen.lib.signin.mvp.model;

import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInRules;

import java.util.List;

public class SerialSignInViewModel {
    public final List<SignInData> days;
    public final SignInRules rules;

    public SerialSignInViewModel(List<SignInData> days, SignInRules rules) {
        this.days = days;
        this.rules = rules;
    }
}
