package cn.callalin.android.jifen.lib.signin.mvp.http;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.jifen.lib.api.JifenBaseApi;

import java.util.List;

public class SignInApi extends JifenBaseApi {
    private static final String PATH = "/api/open/jifen/sign-in/";

    /**
     * Today: status 3 once signed in, else 2; score is what today's sign-in earns.
     */
    public SignInData getSignInData() throws ApiException, HttpException, InternalException {
        return httpGetData(PATH + "today.htm", SignInData.class);
    }

    /**
     * The days around today: 1 missed (can be signed late), 2 not yet, 3 signed.
     */
    public List<SignInData> getSerialSignInData() throws ApiException, HttpException, InternalException {
        return httpGet(PATH + "days.htm").getDataArray(SignInData.class);
    }

    public SignInRules getSignInRules() throws ApiException, HttpException, InternalException {
        return httpGetData(PATH + "rules.htm", SignInRules.class);
    }

    /**
     * The bonuses for signing in serialDays days in a row: 1 to receive, 2 not reached, 3 received.
     */
    public List<SignInData> getSignInBonus() throws ApiException, HttpException, InternalException {
        return httpGet(PATH + "bonus.htm").getDataArray(SignInData.class);
    }

    public SignInData receiveBonus(int serialDays) throws ApiException, HttpException, InternalException {
        return httpPost(PATH + "receive-bonus.htm", params("serialDays", String.valueOf(serialDays))).getData(SignInData.class);
    }

    /**
     * Signs in a missed day, for twice its score.
     */
    public SignInData redoSignIn(String date) throws ApiException, HttpException, InternalException {
        return httpPost(PATH + "redo.htm", params("date", date)).getData(SignInData.class);
    }
}
