package com.brilalin.bizplay.collabo.comm.data;

/** What a name card shows when the profile can't be loaded from the server. */
public class NameCardDefaultValue {
    public String name;
    public String companyName;
    public String email;
    public String phoneNumber;
    public String info;
    public String subInfo;
    public String cardDetail;
    public boolean useDefault;
    public boolean editable = true;
    public boolean isMember = true;
}
