package com.selviro.yykjble.bean;

import java.io.Serializable;

/**
 * A frequent contact pushed to the bracelet; also stored as JSON by the app.
 */
public class ContactEntity implements Serializable {
    private String name;
    private String phone;

    public ContactEntity(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "ContactEntity{name='" + name + "', phone='" + phone + "'}";
    }
}
