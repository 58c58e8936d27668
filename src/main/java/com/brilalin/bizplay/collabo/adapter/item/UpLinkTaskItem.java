/*
 * Holds one linked-task record of four string fields, filled either from a JSON object or from an
 * Android Parcel. The JSON constructor hands the object to the superclass, then calls parseJson,
 * which reads each field by its uppercase key through the inherited getString. For transfer
 * between components, writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel returns strings by position. CREATOR is what Android uses to rebuild an
 * instance from a Parcel.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONObject;

public class UpLinkTaskItem extends ReceiveJsonObject implements Parcelable{

    /**
     * These empty-string defaults remain until parseJson or a setter replaces them.
     */
    private String                      upLinkTaskSrno                    = "";
    private String                      upLinkTaskNm                      = "";
    private String                      colaboSrno                        = "";
    private String                      colaboCommtSrno                   = "";



    public UpLinkTaskItem(JSONObject json) throws Exception {
        super(json);
        // parseJson is called only after super(json) has run, so the inherited getString lookups
        // happen on a fully built superclass.
        parseJson();
    }

    protected UpLinkTaskItem(Parcel in) {
        // Reads the strings back in exactly the order writeToParcel wrote them.
        upLinkTaskSrno = in.readString();
        upLinkTaskNm = in.readString();
        colaboSrno = in.readString();
        colaboCommtSrno = in.readString();
    }

    public static final Creator<UpLinkTaskItem> CREATOR = new Creator<UpLinkTaskItem>() {
        @Override
        public UpLinkTaskItem createFromParcel(Parcel in) {
            return new UpLinkTaskItem(in);
        }

        @Override
        public UpLinkTaskItem[] newArray(int size) {
            return new UpLinkTaskItem[size];
        }
    };

    @Override
    public void parseJson() throws Exception {

        // Each call replaces the empty-string default with the value read under that key.
        upLinkTaskSrno = getString("UP_LINK_TASK_SRNO");
        upLinkTaskNm = getString("UP_LINK_TASK_NM");
        colaboSrno = getString("COLABO_SRNO");
        colaboCommtSrno = getString("COLABO_COMMT_SRNO");

    }

    public String getColaboCommtSrno() {
        return colaboCommtSrno;
    }


    public String getColaboSrno() {
        return colaboSrno;
    }

    public String getUpLinkTaskNm() {
        return upLinkTaskNm;
    }

    public String getUpLinkTaskSrno() {
        return upLinkTaskSrno;
    }

    public void setColaboCommtSrno(String colaboCommtSrno) {
        this.colaboCommtSrno = colaboCommtSrno;
    }


    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    public void setUpLinkTaskNm(String upLinkTaskNm) {
        this.upLinkTaskNm = upLinkTaskNm;
    }

    public void setUpLinkTaskSrno(String upLinkTaskSrno) {
        this.upLinkTaskSrno = upLinkTaskSrno;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Reordering, adding or removing a write here without matching the Parcel constructor
        // shifts every later value into the wrong field.
        dest.writeString(upLinkTaskSrno);
        dest.writeString(upLinkTaskNm);
        dest.writeString(colaboSrno);
        dest.writeString(colaboCommtSrno);

    }

}
