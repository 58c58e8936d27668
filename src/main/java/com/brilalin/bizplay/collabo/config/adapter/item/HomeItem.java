package com.brilalin.bizplay.collabo.config.adapter.item;

/**
 * One screen of the home order (FLOW_HOME_R001): its code, title and place. An item without a
 * screen code is the blank row ConfigHomeSetting keeps at each end of the list.
 */
public class HomeItem {
    public String screenCode = "";
    public String title = "";
    public int sortOrder;
}
