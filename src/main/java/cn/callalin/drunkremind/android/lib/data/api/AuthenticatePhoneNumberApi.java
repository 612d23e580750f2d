package cn.callalin.drunkremind.android.lib.data.api;

/**
 * The SMS check of a phone number: the server sends a code, then checks it.
 */
public class AuthenticatePhoneNumberApi extends UsedCarApi {
    public Boolean requestCode(String phone) throws Exception {
        return httpGet(path("sms-code.htm", "phone", phone)).getJsonObject().getBoolean("data");
    }

    public Boolean verify(String phone, String code) throws Exception {
        return httpGet(path("sms-verify.htm", "phone", phone, "code", code)).getJsonObject().getBoolean("data");
    }
}
