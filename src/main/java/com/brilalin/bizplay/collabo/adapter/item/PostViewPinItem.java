/*
 * Holds one row of a TX_COLABO2_PIN_REC as seven string fields. Rows come either from
 * parseRecords, which walks the record and builds one item per row, or from a Parcel through
 * CREATOR. writeToParcel and readFromParcel share one field order. equals matches the colabo
 * serial, the comment serial and tempGb together.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_REC;

import java.util.ArrayList;

/**
 * 게시물조회 화면 Data 모델 클래스
 */


public class PostViewPinItem implements Parcelable {
    private String colaboSrno;
    private String commentSrno;
    private String title;
    private String perRt;
    private String authYn;
    private String tempGb;
    private String tempNm;

    public PostViewPinItem() {
    }

    /**
     * Moves the record to its first row, then copies seven values per row into a new item until
     * isEOR. The fields of the item it is called on are not used. An empty record gives an empty
     * list, and the record is left at its end when this returns.
     */
    public ArrayList<PostViewPinItem> parseRecords(TX_COLABO2_PIN_REC rec) throws Exception {
        ArrayList<PostViewPinItem> pinItems = new ArrayList<PostViewPinItem>();
        rec.moveFirst();
        while(!rec.isEOR()) {
            PostViewPinItem pinItem = new PostViewPinItem();
            pinItem.setSrno(rec.getColaboSrno());
            pinItem.setCommentSrno(rec.getCommentSrno());
            pinItem.setTitle(rec.getTitle());
            pinItem.setPerRt(rec.getPerRt());
            pinItem.setAuthYn(rec.getAuthYn());
            pinItem.setTempGb(rec.getTempGb());
            pinItem.setTempNm(rec.getTempNm());
            pinItems.add(pinItem);
            rec.moveNext();
        }

        return pinItems;
    }

    public String getAuthYn() {
        return authYn;
    }

    public void setAuthYn(String authYn) {
        this.authYn = authYn;
    }

    /**
     * Sets only two of the three fields that equals compares, and tempGb stays null. equals called
     * on such an item, when the first two fields match, throws inside its try and returns false
     * after logging.
     */
    public PostViewPinItem(String colaboSrno, String commentSrno) {
        this.colaboSrno = colaboSrno;
        this.commentSrno = commentSrno;
    }

    public String getCommentSrno() {
        return commentSrno;
    }

    public void setCommentSrno(String commentSrno) {
        this.commentSrno = commentSrno;
    }

    public String getSrno() {
        return colaboSrno;
    }

    public void setSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    public String getPerRt() {
        return perRt;
    }

    public void setPerRt(String perRt) {
        this.perRt = perRt;
    }

    public String getTempGb() {
        return tempGb;
    }

    public void setTempGb(String tempGb) {
        this.tempGb = tempGb;
    }

    public String getTempNm() {
        return tempNm;
    }

    public void setTempNm(String tempNm) {
        this.tempNm = tempNm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "\n" + String.format("COLABO_SRNO=%s, COLABO_COMMT_SRNO=%s, TTL=%s, PER_RT=%s, AUTH_YN=%s, TEMP_GB=%s, TEMP_NM=%s",
                colaboSrno, commentSrno, title, perRt, authYn, tempGb, tempNm);
    }

    @Override
    public boolean equals(Object object) {
        try {
            if (object instanceof PostViewPinItem) {
                PostViewPinItem item = (PostViewPinItem) object;
                if (colaboSrno.equals(item.getSrno()) && commentSrno.equals(item.getCommentSrno())
                        && tempGb.equals(item.getTempGb())) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colaboSrno);
        dest.writeString(commentSrno);
        dest.writeString(title);
        dest.writeString(perRt);
        dest.writeString(authYn);
        dest.writeString(tempGb);
        dest.writeString(tempNm);
    }

    /**
     * Private, so only CREATOR builds items from a Parcel.
     */
    private PostViewPinItem(Parcel src) {
        readFromParcel(src);
    }

    public void readFromParcel(Parcel src) {
        colaboSrno = src.readString();
        commentSrno = src.readString();
        title = src.readString();
        perRt = src.readString();
        authYn = src.readString();
        tempGb = src.readString();
        tempNm = src.readString();
    }

    public static final Parcelable.Creator<PostViewPinItem> CREATOR
            = new Parcelable.Creator<PostViewPinItem>() {

        @Override
        public PostViewPinItem createFromParcel(Parcel src) {
            return new PostViewPinItem(src);
        }

        @Override
        public PostViewPinItem[] newArray(int size) {
            return new PostViewPinItem[size];
        }
    };
}
