/*
 * Wallet HTTP client on top of BaseApi. Each method gathers KeyValuePair params, sends a GET or
 * POST to a fixed path, and either parses the ApiResponse into a model or ignores it. Every
 * password passes through PasswordEncryptor.encrypt before it is added; other values go out as
 * given or through String.valueOf. Calls are synchronous and declare ApiException, HttpException
 * and InternalException, and on the ApiCallback path an ApiException goes to onError while other
 * exceptions go to onException.
 */
package cn.callalin.android.wallet.request;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.api.page.FetchMoreResponse;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.wallet.model.RealAmountInfo;
import cn.callalin.android.wallet.model.RechargeInfo;
import cn.callalin.android.wallet.model.TransactionItem;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.request.PaymentRequest;
import cn.callalin.android.wallet.util.PasswordEncryptor;

import java.util.ArrayList;
import java.util.List;

public class WalletApi extends BaseApi {

    /**
     * String.valueOf turns the float into text, e.g. 12.5f gives 12.5 but 10000000f gives 1.0E7,
     * so amounts of 10^7 and above go out in exponent form.
     */
    public RealAmountInfo getRealAmount(float money) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("money", String.valueOf(money)));
        ApiResponse apiResponse = httpPost("/api/open/account/real-amount.htm", params);
        return apiResponse.getData(RealAmountInfo.class);
    }

    /**
     * The response is not read, so success means only that no declared exception was thrown.
     */
    public void sendCode(String phone) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("phone", phone));
        httpPost("/api/open/user-info/send-code.htm", params);
    }

    public void verifyPassword(String password) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        // Only the encrypted form goes out; every method here that takes a password encrypts it
        // the same way.
        params.add(new KeyValuePair("password", PasswordEncryptor.encrypt(password)));
        httpPost("/api/open/user-info/verify-password.htm", params);
    }

    public void modifyPassword(String oldPassword, String newPassword) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("oldPassword", PasswordEncryptor.encrypt(oldPassword)));
        params.add(new KeyValuePair("newPassword", PasswordEncryptor.encrypt(newPassword)));
        httpPost("/api/open/user-info/modify-password.htm", params);
    }

    public void setPassword(String code, String password) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("code", code));
        params.add(new KeyValuePair("password", PasswordEncryptor.encrypt(password)));
        httpPost("/api/open/user-info/set-password.htm", params);
    }

    /**
     * Shares buildParams with transfer, so both send the same set of fields taken from
     * paymentRequest.
     */
    public RechargeInfo recharge(PaymentRequest paymentRequest) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = buildParams(paymentRequest);
        ApiResponse apiResponse = httpPost("/api/open/account/recharge.htm", params);
        return apiResponse.getData(RechargeInfo.class);
    }

    public Boolean transfer(PaymentRequest paymentRequest) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = buildParams(paymentRequest);
        ApiResponse apiResponse = httpPost("/api/open/account/transfer.htm", params);
        // Returns the response's success flag, autoboxed to Boolean, instead of a parsed model.
        return apiResponse.isSuccess();
    }

    public List<String> getTips() throws ApiException, HttpException, InternalException {
        List<String> result = new ArrayList<>();
        // Reads the tips array from the response data and keeps only String elements, e.g. [a, 3,
        // b] gives [a, b].
        for (Object object : httpGet("/api/open/account/tips.htm").getData().getJSONArray("tips")) {
            if (object instanceof String) {
                result.add((String) object);
            }
        }
        return result;
    }

    /**
     * Adds a field only when StringUtils.isNotEmpty accepts it, so unset or empty fields are left
     * out instead of sent blank, and the password is the only field encrypted. The order is fixed:
     * appId, money, password, payType, receiveDesc, sendDesc, source, subSource, userId.
     */
    private List<KeyValuePair> buildParams(PaymentRequest paymentRequest) {
        List<KeyValuePair> params = new ArrayList<>();
        if (StringUtils.isNotEmpty(paymentRequest.getAppId())) {
            params.add(new KeyValuePair("appId", paymentRequest.getAppId()));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getMoney())) {
            params.add(new KeyValuePair("money", paymentRequest.getMoney()));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getPassword())) {
            params.add(new KeyValuePair("password", PasswordEncryptor.encrypt(paymentRequest.getPassword())));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getPayType())) {
            params.add(new KeyValuePair("payType", paymentRequest.getPayType()));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getReceiveDesc())) {
            params.add(new KeyValuePair("receiveDesc", paymentRequest.getReceiveDesc()));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getSendDesc())) {
            params.add(new KeyValuePair("sendDesc", paymentRequest.getSendDesc()));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getSource())) {
            params.add(new KeyValuePair("source", paymentRequest.getSource()));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getSubSource())) {
            params.add(new KeyValuePair("subSource", paymentRequest.getSubSource()));
        }
        if (StringUtils.isNotEmpty(paymentRequest.getUserId())) {
            params.add(new KeyValuePair("userId", paymentRequest.getUserId()));
        }
        return params;
    }

    @Override
    protected String getApiHost() {
        return "https://account.paysvc.example";
    }

    @Override
    protected String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    public WalletInfo getWalletInfo() throws ApiException, HttpException, InternalException {
        // GET with no parameters; WalletInfoCallback stores the result through WalletManager.
        ApiResponse apiResponse = httpGet("/api/open/user-info/view.htm");
        return apiResponse.getData(WalletInfo.class);
    }

    /**
     * cursor is sent as given and pageSize as decimal text, and the response is parsed as a page
     * of TransactionItem for fetch-more paging.
     */
    public FetchMoreResponse<TransactionItem> getTransactions(String cursor, int pageSize) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("cursor", cursor));
        params.add(new KeyValuePair("pageSize", String.valueOf(pageSize)));
        ApiResponse apiResponse = httpPost("/api/open/account/list.htm", params);
        return apiResponse.parseFetchMoreResponse(TransactionItem.class);
    }

    /**
     * The encrypted password is added first, then phone and code, all in one POST.
     */
    public void createAccount(String phone, String code, String password) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("password", PasswordEncryptor.encrypt(password)));
        params.add(new KeyValuePair("phone", phone));
        params.add(new KeyValuePair("code", code));
        httpPost("/api/open/user-info/create.htm", params);
    }

    /**
     * Needs the current password, encrypted, together with the new phone and the code for it.
     */
    public void modifyPhone(String password, String newPhone, String code) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("password", PasswordEncryptor.encrypt(password)));
        params.add(new KeyValuePair("phone", newPhone));
        params.add(new KeyValuePair("code", code));
        httpPost("/api/open/user-info/modify-phone.htm", params);
    }

    /**
     * The account and name are sent as given, and the password is encrypted.
     */
    public void setFundAccount(String fundAccount, String fundName, String password) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("fundAccount", fundAccount));
        params.add(new KeyValuePair("fundName", fundName));
        params.add(new KeyValuePair("password", PasswordEncryptor.encrypt(password)));
        httpPost("/api/open/user-info/set-fund-account.htm", params);
    }

    /**
     * money is formatted as in getRealAmount, so amounts of 10^7 and above go out in exponent form
     * here too.
     */
    public void withdraw(float money, String password) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("money", String.valueOf(money)));
        params.add(new KeyValuePair("password", PasswordEncryptor.encrypt(password)));
        httpPost("/api/open/account/withdraw.htm", params);
    }
}
