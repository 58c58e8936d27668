/*
 * Holds one block of a post while it is being edited: its kind in type, plus the fields that kind
 * uses. Text and title blocks use text. Media blocks use photoFileItem, attachFileItem or
 * linkPreviewData. A place uses placeTitle, place and the coordinates, and an HTML view uses html
 * and its tag location list. Many getters and setters are alternate names for one field, so a
 * value set through one name can be read through any of its aliases. The block is Parcelable so an
 * editor's blocks can be passed between screens; the parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One block of a post in the block editor: a title, text, picture, file, link preview, place or
 * HTML view. type is the block kind (TYPE_*), which is also the row kind the editor's adapter shows
 * (ModifyPostEditAdapter.TYPE_*: an empty editor row is TYPE_ENTER_HOLDER, one with text TYPE_TEXT).
 */
public class ModifyPostEditItem implements Parcelable {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_TEXT = 1;
    /** The empty line kept between two blocks that are not text. */
    public static final int TYPE_ENTER_HOLDER = 2;
    public static final int TYPE_PHOTO = 3;
    /**
     * The alias constants share their values with the short names, so a switch on type cannot list
     * both names of one kind as separate cases, because duplicate case labels do not compile.
     */
    public static final int TYPE_IMAGE = TYPE_PHOTO;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_ATTACH_FILE = TYPE_FILE;
    public static final int TYPE_LINK = 5;
    public static final int TYPE_LINK_PREVIEW = TYPE_LINK;
    public static final int TYPE_MAP = 6;
    public static final int TYPE_PLACE = TYPE_MAP;
    public static final int TYPE_WEB_VIEW = 7;
    public static final int TYPE_HTML = TYPE_WEB_VIEW;

    /**
     * The no-argument and (int, String) constructors leave it at 0; only the (long, int)
     * constructor and setId set it.
     */
    public long id;
    public int type = TYPE_TEXT;
    public String text = "";
    public LinkPreviewData linkPreviewData;

    private String html = "";
    /**
     * Not written to the parcel, so it is null in a block rebuilt from one; the plain text
     * survives in text.
     */
    private CharSequence editable;
    /**
     * One map per entry, keyed by String with a Boolean value; it goes into the parcel as a
     * Serializable, which works because ArrayList, HashMap, String and Boolean are all
     * serializable.
     */
    private ArrayList<HashMap<String, Boolean>> htmlTagLocationArray = new ArrayList<>();
    private PhotoFileItem photoFileItem;
    private AttachFileItem attachFileItem;
    private String placeTitle = "";
    private String place = "";
    /**
     * Boxed, so a block without coordinates holds null rather than 0.0, which is a real position;
     * writeValue and readValue carry the null through the parcel.
     */
    private Double latitude;
    private Double longitude;

    public ModifyPostEditItem() {
    }

    public ModifyPostEditItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public ModifyPostEditItem(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * getContent, getContents, setContent and setContents all work on the same text field as
     * getText and setText.
     */
    public String getContent() {
        return text;
    }

    public String getContents() {
        return text;
    }

    public void setContent(String content) {
        this.text = content;
    }

    public void setContents(String contents) {
        this.text = contents;
    }

    public String getHtml() {
        return html;
    }

    /**
     * Same field as getHtml.
     */
    public String getHtmlContent() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /** The editor's live text with its spans, while the block is being edited. */
    public CharSequence getEditable() {
        return editable;
    }

    public void setEditable(CharSequence editable) {
        this.editable = editable;
    }

    public ArrayList<HashMap<String, Boolean>> getHtmlTagLocationArray() {
        return htmlTagLocationArray;
    }

    public void setHtmlTagLocationArray(ArrayList<HashMap<String, Boolean>> htmlTagLocationArray) {
        this.htmlTagLocationArray = htmlTagLocationArray;
    }

    /**
     * Another name for setHtmlTagLocationArray; it keeps the list it is given rather than a copy
     * of it, so later changes to that list show here.
     */
    public void setMarkUpList(ArrayList<HashMap<String, Boolean>> markUpList) {
        this.htmlTagLocationArray = markUpList;
    }

    public PhotoFileItem getPhotoFileItem() {
        return photoFileItem;
    }

    public PhotoFileItem getPhotoItem() {
        return photoFileItem;
    }

    public void setPhotoFileItem(PhotoFileItem photoFileItem) {
        this.photoFileItem = photoFileItem;
    }

    public AttachFileItem getAttachFileItem() {
        return attachFileItem;
    }

    public AttachFileItem getAttachFile() {
        return attachFileItem;
    }

    public void setAttachFileItem(AttachFileItem attachFileItem) {
        this.attachFileItem = attachFileItem;
    }

    public LinkPreviewData getLinkPreviewData() {
        return linkPreviewData;
    }

    public void setLinkPreviewData(LinkPreviewData linkPreviewData) {
        this.linkPreviewData = linkPreviewData;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    /**
     * getPlaceName and getLocationName return placeTitle, while getPlaceAddress, getAddress and
     * getLocationAddress below return place.
     */
    public String getPlaceName() {
        return placeTitle;
    }

    public String getLocationName() {
        return placeTitle;
    }

    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceAddress() {
        return place;
    }

    public String getAddress() {
        return place;
    }

    public String getLocationAddress() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * The unchecked cast is needed because readSerializable returns a plain Serializable. Each
     * read must match writeToParcel position for position, or every later field receives another
     * field's data.
     */
    @SuppressWarnings("unchecked")
    protected ModifyPostEditItem(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        text = in.readString();
        // Each nested Parcelable is read with its own class's loader so the parcel can rebuild it;
        // a null written by writeParcelable comes back as null.
        linkPreviewData = in.readParcelable(LinkPreviewData.class.getClassLoader());
        html = in.readString();
        htmlTagLocationArray = (ArrayList<HashMap<String, Boolean>>) in.readSerializable();
        photoFileItem = in.readParcelable(PhotoFileItem.class.getClassLoader());
        attachFileItem = in.readParcelable(AttachFileItem.class.getClassLoader());
        placeTitle = in.readString();
        place = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(text);
        // A new field must be written here and read at the same position in the parcel
        // constructor.
        dest.writeParcelable(linkPreviewData, flags);
        dest.writeString(html);
        dest.writeSerializable(htmlTagLocationArray);
        dest.writeParcelable(photoFileItem, flags);
        dest.writeParcelable(attachFileItem, flags);
        dest.writeString(placeTitle);
        dest.writeString(place);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Lets Android rebuild blocks from a parcel, either one at a time or as an array of the
     * requested size.
     */
    public static final Creator<ModifyPostEditItem> CREATOR = new Creator<ModifyPostEditItem>() {
        @Override
        public ModifyPostEditItem createFromParcel(Parcel in) {
            return new ModifyPostEditItem(in);
        }

        @Override
        public ModifyPostEditItem[] newArray(int size) {
            return new ModifyPostEditItem[size];
        }
    };
}
