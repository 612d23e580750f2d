package cn.callalin.drunkremind.android.lib.model.entity;

import java.io.Serializable;

/**
 * How an inquiry about a car goes: inquiryType 3 is a call to phone, others a lead form.
 */
public class QueryConfig implements Serializable {
    public int inquiryType;
    public String phone;

    public int getInquiryType() {
        return inquiryType;
    }

    public String getPhone() {
        return phone;
    }
}
