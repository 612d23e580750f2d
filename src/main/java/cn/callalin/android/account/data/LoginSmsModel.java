package cn.callalin.android.account.data;

import java.io.Serializable;

import cn.callalin.android.account.api.data.CheckType;

/**
 * What a login request carries to the login screen: where it came from and its check type.
 */
public class LoginSmsModel implements Serializable {
    private final String from;
    private CheckType checkType = CheckType.FALSE;

    public LoginSmsModel(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public CheckType getCheckType() {
        return checkType;
    }

    public LoginSmsModel setCheckType(CheckType checkType) {
        this.checkType = checkType;
        return this;
    }
}
