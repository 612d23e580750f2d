package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A delivery address of the user: who gets the goods, where and how to reach them. phoneMask is
 * the phone as the server shows it, partly hidden.
 */
public class ConsigneeEntity implements Serializable {
    public long id;
    public String name;
    public String areaCode;
    public String areaName;
    public String address;
    public String phone;
    public String phoneMask;
    /** The default address, the one a list left without a pick hands back. */
    @JSONField(name = "isDefault")
    public boolean selected;

    public ConsigneeEntity() {
    }

    public ConsigneeEntity(String name, String areaCode, String address, String phone) {
        this(0L, name, areaCode, address, phone);
    }

    public ConsigneeEntity(long id, String name, String areaCode, String address, String phone) {
        this.id = id;
        this.name = name;
        this.areaCode = areaCode;
        this.address = address;
        this.phone = phone;
    }

    public long getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneMask() {
        return phoneMask;
    }
}
