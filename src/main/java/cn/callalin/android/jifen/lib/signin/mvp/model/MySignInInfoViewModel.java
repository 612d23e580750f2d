/*
 * Immutable pair of the user's coin total and today's sign-in record; a null signInData shows as
 * not signed in.
 */
package cn.callalin.android.jifen.lib.signin.mvp.model;

import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;

public class MySignInInfoViewModel {
    public final long userScore;
    public final SignInData signInData;

    public MySignInInfoViewModel(long userScore, SignInData signInData) {
        this.userScore = userScore;
        this.signInData = signInData;
    }
}
