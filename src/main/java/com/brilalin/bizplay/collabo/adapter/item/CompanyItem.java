package com.brilalin.bizplay.collabo.adapter.item;

/** A company to log in to: its shown name and its code. */
public class CompanyItem {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
