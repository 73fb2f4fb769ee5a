// Stand-in for chezi008 libcontacts' ContactBean: one phone-book entry, name and number.
package com.chezi008.libcontacts.bean;

public class ContactBean {

    private final String name;
    private final String phone;

    public ContactBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
