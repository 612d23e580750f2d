/*
 * Plain serializable bean for the status part of an answer. A field missing from the JSON keeps
 * its Java default: success false, errorCode 0, message null. Subclasses inherit it as the
 * response type of JsonRequestBuilder.
 */
package cn.callalin.android.saturn.core.compatible.http.model;

import java.io.Serializable;

/**
 * The envelope of every answer: {success, errorCode, message}; subclasses add its data.
 */
public class BaseErrorModel implements Serializable {
    private boolean success;
    private int errorCode;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
