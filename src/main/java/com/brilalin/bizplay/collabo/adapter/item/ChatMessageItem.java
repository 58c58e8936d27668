/*
 * Models one chat message as the chat list holds it: server columns as strings, attachments as
 * lists of image and file items, an optional chatbot reply, and flags for which parts of the row
 * show. Default serialization covers most fields. The two org.json values are transient because
 * JSONArray and JSONObject are not Serializable. writeObject appends them as text after the
 * default fields, and readObject reads them back in the same order and parses them. A stream that
 * ends before those strings leaves both fields null, and text that does not parse fails the whole
 * read.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ChatMessageItem implements Serializable {

    /** The value the class had before its JSON fields were written as text, so saved messages still load. */
    private static final long serialVersionUID = -9035845298220588765L;

    private String SELF_READ_YN;

    private String ROOM_SRNO; //채팅방 관리 일련번호

    private String RGSN_DTTM; //채팅 등록일자

    private String CNTN; //메세지 내용

    private String RGSR_DVSN_NM; //직원(임직원구분명)

    private String RGSR_CORP_NM; //회사명

    private String ROOM_CHAT_SRNO;//채팅방 채팅 일련번호

    private String RGSR_USE_INTT_ID; //이용 기관 ID

    private String RGSR_NM;  //이름

    /**
     * Kept as text; a caller that needs a count must parse it.
     */
    private String NOT_READ_CNT;

    private String VC_SRNO;

    private String PRFL_PHTG;

    private String RGSR_ID;

    private String MSG_GB;

    private String VIEW_TYPE;  // 메시지 뷰 타입

    private String JBCL_NM;

    private String OBJ_CNTS_NM;

    private String CONVT_DTTM;

    private String CONVT_CNTN;

    private String CHAT_PREVIEW_TYPE;

    private String CHAT_PREVIEW_TTL;

    private String CHAT_PREVIEW_CNTN;

    private String CHAT_PREVIEW_VIDEO;

    private String CHAT_PREVIEW_IMG;

    private String CHAT_PREVIEW_LINK;

    private String CHAT_PREVIEW_GB;

    private String PREVIEW_TYPE; //preview타입.

    private String PREVIEW_TTL; //preview제목.

    private String PREVIEW_CNTN; //preview내용

    private String PREVIEW_VIDEO; //preview동영상.

    private String PREVIEW_IMG; //preview이미지.

    private String PREVIEW_LINK; //preview링크.

    private String PREVIEW_GB; //preview버튼str 구분.

    private String LOAD_IMG;

    /**
     * Starts at 0 and is stored as given, with no range check in this class.
     */
    private int PROGRESS; // 파일 upload 진행률

    /**
     * Transient, so default serialization skips it and writeObject carries it as text instead.
     * After a round trip, this is a new JSONArray parsed from that text, not the original object.
     */
    private transient JSONArray FILE_CLOUD_REC; // 파일 담는 json

    /**
     * Written by default serialization along with every element, so both element types must stay
     * Serializable.
     */
    private ArrayList<ChatMessageImageItem> IMG_REC;

    private ArrayList<ChatMessageFileItem> FILE_REC;

    /**
     * Transient like FILE_CLOUD_REC. Its toString() text at write time is what gets saved, so
     * edits made to the object afterwards are not in a copy that was already written.
     */
    private transient JSONObject REQUEST_JSON_MESSAGE;

    private String REQUEST_JSON_MESSAGE_API_KEY;

    private String MORE_VISIBILITY; //파일 (더보기/축소하기) 버튼

    private String EMOTI_PATH; //이모티콘 외부검색 Thumpath

    private boolean LINK_VISIBILITY; //링크미리보기 사용할 경우 VISIBILITY

    /**
     * Field initializers such as this false run only for objects made with new. Deserialization
     * sets fields from the stream, and a field the stream lacks gets Java's default of false, 0 or
     * null.
     */
    private boolean IS_CHAT_BOT_LOADING = false;

    /**
     * Serialized by default, so every object reachable from it, including the elements of its
     * lists, must be Serializable or writing throws NotSerializableException.
     */
    private ChatBotMessageItem CHAT_BOT_MESSAGE_ITEM;

    private String LONG_YN; //긴 text 일 경우 처리를 위한 flag.

    private String BOMB_YN; //폭탄메세지

    private String BOMB_TIMER; //타이머(폭탄메세지일 때 표시)

    private boolean SEARCH_HIGHLIGHT_BACKGROUND = false;

    /**
     * The "" start value holds only for objects made with new; a deserialized message whose stream
     * has no such field gets null here.
     */
    private String JSON_MESSAGE_CODE ="";


    /**
     * These visibility flags start false, and only their setters change them.
     */
    private boolean PROGRESS_VISIBILITY;

    private boolean PRFL_VISIBILITY;

    private boolean TIME_VISIBILITY;

    private boolean FAIL_VISIBILITY;

    private boolean ALL_VISIBILITY;

    public String getSELF_READ_YN() {
        return SELF_READ_YN;
    }

    public void setSELF_READ_YN(String SELF_READ_YN) {
        this.SELF_READ_YN = SELF_READ_YN;
    }

    public String getROOM_SRNO() {
        return ROOM_SRNO;
    }

    public void setROOM_SRNO(String ROOM_SRNO) {
        this.ROOM_SRNO = ROOM_SRNO;
    }

    public String getRGSN_DTTM() {
        return RGSN_DTTM;
    }

    public void setRGSN_DTTM(String RGSN_DTTM) {
        this.RGSN_DTTM = RGSN_DTTM;
    }

    public String getCNTN() {
        return CNTN;
    }

    public void setCNTN(String CNTN) {
        this.CNTN = CNTN;
    }

    public String getRGSR_DVSN_NM() {
        return RGSR_DVSN_NM;
    }

    public void setRGSR_DVSN_NM(String RGSR_DVSN_NM) {
        this.RGSR_DVSN_NM = RGSR_DVSN_NM;
    }

    public String getRGSR_CORP_NM() {
        return RGSR_CORP_NM;
    }

    public void setRGSR_CORP_NM(String RGSR_CORP_NM) {
        this.RGSR_CORP_NM = RGSR_CORP_NM;
    }

    public String getROOM_CHAT_SRNO() {
        return ROOM_CHAT_SRNO;
    }

    public void setROOM_CHAT_SRNO(String ROOM_CHAT_SRNO) {
        this.ROOM_CHAT_SRNO = ROOM_CHAT_SRNO;
    }

    public String getRGSR_USE_INTT_ID() {
        return RGSR_USE_INTT_ID;
    }

    public void setRGSR_USE_INTT_ID(String RGSR_USE_INTT_ID) {
        this.RGSR_USE_INTT_ID = RGSR_USE_INTT_ID;
    }

    public String getRGSR_NM() {
        return RGSR_NM;
    }

    public void setRGSR_NM(String RGSR_NM) {
        this.RGSR_NM = RGSR_NM;
    }

    public String getNOT_READ_CNT() {
        return NOT_READ_CNT;
    }

    public void setNOT_READ_CNT(String NOT_READ_CNT) {
        this.NOT_READ_CNT = NOT_READ_CNT;
    }

    public String getVC_SRNO() {
        return VC_SRNO;
    }

    public void setVC_SRNO(String VC_SRNO) {
        this.VC_SRNO = VC_SRNO;
    }

    public String getPRFL_PHTG() {
        return PRFL_PHTG;
    }

    public void setPRFL_PHTG(String PRFL_PHTG) {
        this.PRFL_PHTG = PRFL_PHTG;
    }

    public String getRGSR_ID() {
        return RGSR_ID;
    }

    public void setRGSR_ID(String RGSR_ID) {
        this.RGSR_ID = RGSR_ID;
    }

    public boolean getPROGRESS_VISIBILITY() {
        return PROGRESS_VISIBILITY;
    }

    public void setPROGRESS_VISIBILITY(boolean PROGRESS_VISIBILITY) {
        this.PROGRESS_VISIBILITY = PROGRESS_VISIBILITY;
    }

    public boolean getPRFL_VISIBILITY() {
        return PRFL_VISIBILITY;
    }

    public void setPRFL_VISIBILITY(boolean PRFL_VISIBILITY) {
        this.PRFL_VISIBILITY = PRFL_VISIBILITY;
    }

    public boolean getTIME_VISIBILITY() {
        return TIME_VISIBILITY;
    }

    public void setTIME_VISIBILITY(boolean TIME_VISIBILITY) {
        this.TIME_VISIBILITY = TIME_VISIBILITY;
    }

    public boolean getFAIL_VISIBILITY() {
        return FAIL_VISIBILITY;
    }

    public void setFAIL_VISIBILITY(boolean FAIL_VISIBILITY) {
        this.FAIL_VISIBILITY = FAIL_VISIBILITY;
    }

    public boolean getALL_VISIBILITY() {
        return ALL_VISIBILITY;
    }

    public void setALL_VISIBILITY(boolean ALL_VISIBILITY) {
        this.ALL_VISIBILITY = ALL_VISIBILITY;
    }

    public String getMSG_GB() {
        return MSG_GB;
    }

    public void setMSG_GB(String MSG_GB) {
        this.MSG_GB = MSG_GB;
    }

    public String getVIEW_TYPE() {
        return VIEW_TYPE;
    }

    public void setVIEW_TYPE(String VIEW_TYPE) {
        this.VIEW_TYPE = VIEW_TYPE;
    }

    public String getJBCL_NM() {
        return JBCL_NM;
    }

    public void setJBCL_NM(String JBCL_NM) {
        this.JBCL_NM = JBCL_NM;
    }

    public String getOBJ_CNTS_NM() {
        return OBJ_CNTS_NM;
    }

    public void setOBJ_CNTS_NM(String OBJ_CNTS_NM) {
        this.OBJ_CNTS_NM = OBJ_CNTS_NM;
    }

    public String getCONVT_DTTM() {
        return CONVT_DTTM;
    }

    public void setCONVT_DTTM(String CONVT_DTTM) {
        this.CONVT_DTTM = CONVT_DTTM;
    }

    public String getCONVT_CNTN() {
        return CONVT_CNTN;
    }

    public void setCONVT_CNTN(String CONVT_CNTN) {
        this.CONVT_CNTN = CONVT_CNTN;
    }

    public String getCHAT_PREVIEW_TYPE() {
        return CHAT_PREVIEW_TYPE;
    }

    public void setCHAT_PREVIEW_TYPE(String CHAT_PREVIEW_TYPE) {
        this.CHAT_PREVIEW_TYPE = CHAT_PREVIEW_TYPE;
    }

    public String getCHAT_PREVIEW_TTL() {
        return CHAT_PREVIEW_TTL;
    }

    public void setCHAT_PREVIEW_TTL(String CHAT_PREVIEW_TTL) {
        this.CHAT_PREVIEW_TTL = CHAT_PREVIEW_TTL;
    }

    public String getCHAT_PREVIEW_CNTN() {
        return CHAT_PREVIEW_CNTN;
    }

    public void setCHAT_PREVIEW_CNTN(String CHAT_PREVIEW_CNTN) {
        this.CHAT_PREVIEW_CNTN = CHAT_PREVIEW_CNTN;
    }

    public String getCHAT_PREVIEW_VIDEO() {
        return CHAT_PREVIEW_VIDEO;
    }

    public void setCHAT_PREVIEW_VIDEO(String CHAT_PREVIEW_VIDEO) {
        this.CHAT_PREVIEW_VIDEO = CHAT_PREVIEW_VIDEO;
    }

    public String getCHAT_PREVIEW_IMG() {
        return CHAT_PREVIEW_IMG;
    }

    public void setCHAT_PREVIEW_IMG(String CHAT_PREVIEW_IMG) {
        this.CHAT_PREVIEW_IMG = CHAT_PREVIEW_IMG;
    }

    public String getCHAT_PREVIEW_LINK() {
        return CHAT_PREVIEW_LINK;
    }

    public void setCHAT_PREVIEW_LINK(String CHAT_PREVIEW_LINK) {
        this.CHAT_PREVIEW_LINK = CHAT_PREVIEW_LINK;
    }

    public String getCHAT_PREVIEW_GB() {
        return CHAT_PREVIEW_GB;
    }

    public void setCHAT_PREVIEW_GB(String CHAT_PREVIEW_GB) {
        this.CHAT_PREVIEW_GB = CHAT_PREVIEW_GB;
    }

    public String getPREVIEW_TYPE() {
        return PREVIEW_TYPE;
    }

    public void setPREVIEW_TYPE(String PREVIEW_TYPE) {
        this.PREVIEW_TYPE = PREVIEW_TYPE;
    }

    public String getPREVIEW_TTL() {
        return PREVIEW_TTL;
    }

    public void setPREVIEW_TTL(String PREVIEW_TTL) {
        this.PREVIEW_TTL = PREVIEW_TTL;
    }

    public String getPREVIEW_CNTN() {
        return PREVIEW_CNTN;
    }

    public void setPREVIEW_CNTN(String PREVIEW_CNTN) {
        this.PREVIEW_CNTN = PREVIEW_CNTN;
    }

    public String getPREVIEW_VIDEO() {
        return PREVIEW_VIDEO;
    }

    public void setPREVIEW_VIDEO(String PREVIEW_VIDEO) {
        this.PREVIEW_VIDEO = PREVIEW_VIDEO;
    }

    public String getPREVIEW_IMG() {
        return PREVIEW_IMG;
    }

    public void setPREVIEW_IMG(String PREVIEW_IMG) {
        this.PREVIEW_IMG = PREVIEW_IMG;
    }

    public String getPREVIEW_LINK() {
        return PREVIEW_LINK;
    }

    public void setPREVIEW_LINK(String PREVIEW_LINK) {
        this.PREVIEW_LINK = PREVIEW_LINK;
    }

    public String getPREVIEW_GB() {
        return PREVIEW_GB;
    }

    public void setPREVIEW_GB(String PREVIEW_GB) {
        this.PREVIEW_GB = PREVIEW_GB;
    }

    public String getLOAD_IMG() {
        return LOAD_IMG;
    }

    public void setLOAD_IMG(String LOAD_IMG) {
        this.LOAD_IMG = LOAD_IMG;
    }

    public int getPROGRESS() {
        return PROGRESS;
    }

    public void setPROGRESS(int PROGRESS) {
        this.PROGRESS = PROGRESS;
    }

    /**
     * Returns the live array, so changes to it appear in this message at once and are captured the
     * next time the message is serialized.
     */
    public JSONArray getFILE_CLOUD_REC() {
        return FILE_CLOUD_REC;
    }

    public void setFILE_CLOUD_REC(JSONArray FILE_CLOUD_REC) {
        this.FILE_CLOUD_REC = FILE_CLOUD_REC;
    }

    public ArrayList<ChatMessageImageItem> getIMG_REC() {
        return IMG_REC;
    }

    public void setIMG_REC(ArrayList<ChatMessageImageItem> IMG_REC) {
        this.IMG_REC = IMG_REC;
    }

    public ArrayList<ChatMessageFileItem> getFILE_REC() {
        return FILE_REC;
    }

    public void setFILE_REC(ArrayList<ChatMessageFileItem> FILE_REC) {
        this.FILE_REC = FILE_REC;
    }

    public JSONObject getREQUEST_JSON_MESSAGE() {
        return REQUEST_JSON_MESSAGE;
    }

    public void setREQUEST_JSON_MESSAGE(JSONObject REQUEST_JSON_MESSAGE) {
        this.REQUEST_JSON_MESSAGE = REQUEST_JSON_MESSAGE;
    }

    public String getREQUEST_JSON_MESSAGE_API_KEY() {
        return REQUEST_JSON_MESSAGE_API_KEY;
    }

    public void setREQUEST_JSON_MESSAGE_API_KEY(String REQUEST_JSON_MESSAGE_API_KEY) {
        this.REQUEST_JSON_MESSAGE_API_KEY = REQUEST_JSON_MESSAGE_API_KEY;
    }

    public String getMORE_VISIBILITY() {
        return MORE_VISIBILITY;
    }

    public void setMORE_VISIBILITY(String MORE_VISIBILITY) {
        this.MORE_VISIBILITY = MORE_VISIBILITY;
    }

    public String getEMOTI_PATH() {
        return EMOTI_PATH;
    }

    public void setEMOTI_PATH(String EMOTI_PATH) {
        this.EMOTI_PATH = EMOTI_PATH;
    }

    public boolean getLINK_VISIBILITY() {
        return LINK_VISIBILITY;
    }

    public void setLINK_VISIBILITY(boolean LINK_VISIBILITY) {
        this.LINK_VISIBILITY = LINK_VISIBILITY;
    }

    public String getLONG_YN() {
        return LONG_YN;
    }

    public void setLONG_YN(String LONG_YN) {
        this.LONG_YN = LONG_YN;
    }

    public String getBOMB_YN() {
        return BOMB_YN;
    }

    public void setBOMB_YN(String BOMB_YN) {
        this.BOMB_YN = BOMB_YN;
    }

    public String getBOMB_TIMER() {
        return BOMB_TIMER;
    }

    public void setBOMB_TIMER(String BOMB_TIMER) {
        this.BOMB_TIMER = BOMB_TIMER;
    }

    public boolean isSEARCH_HIGHLIGHT_BACKGROUND() {
        return SEARCH_HIGHLIGHT_BACKGROUND;
    }

    public void setSEARCH_HIGHLIGHT_BACKGROUND(boolean SEARCH_HIGHLIGHT_BACKGROUND) {
        this.SEARCH_HIGHLIGHT_BACKGROUND = SEARCH_HIGHLIGHT_BACKGROUND;
    }

    public boolean getIS_CHAT_BOT_LOADING(){
        return this.IS_CHAT_BOT_LOADING;
    }

    public void setIS_CHAT_BOT_LOADING(boolean IS_CHAT_BOT_LOADING){
        this.IS_CHAT_BOT_LOADING = IS_CHAT_BOT_LOADING;
    }

    public ChatBotMessageItem getCHAT_BOT_MESSAGE_ITEM() {
        return CHAT_BOT_MESSAGE_ITEM;
    }

    public void setCHAT_BOT_MESSAGE_ITEM(ChatBotMessageItem CHAT_BOT_MESSAGE_ITEM) {
        this.CHAT_BOT_MESSAGE_ITEM = CHAT_BOT_MESSAGE_ITEM;
    }

    public String getJSON_MESSAGE_CODE() {
        return JSON_MESSAGE_CODE;
    }

    public void setJSON_MESSAGE_CODE(String JSON_MESSAGE_CODE) {
        this.JSON_MESSAGE_CODE = JSON_MESSAGE_CODE;
    }

    /**
     * Writes the default fields first, then FILE_CLOUD_REC and REQUEST_JSON_MESSAGE as strings in
     * that order, which readObject must mirror. A null field is written as a null entry rather
     * than skipped, so a stream made here always holds both values.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // For an array [1,2], the stream gets the string "[1,2]". A null array becomes a null
        // entry, which keeps the second string in its expected place.
        out.writeObject(FILE_CLOUD_REC == null ? null : FILE_CLOUD_REC.toString());
        out.writeObject(REQUEST_JSON_MESSAGE == null ? null : REQUEST_JSON_MESSAGE.toString());
    }

    /**
     * Restores the default fields, then the two JSON strings, and then parses each string back
     * into an org.json object. Both locals start null, so a stream without the strings, or with
     * only the first, leaves each missing field null instead of failing.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must come first, matching defaultWriteObject, so the stream is positioned at the two
        // strings that follow.
        in.defaultReadObject();
        String fileCloudRec = null;
        String requestJsonMessage = null;
        // When the stream has no more custom data for this class, readObject throws
        // OptionalDataException instead of returning, and catching it here treats each string not
        // yet read as absent.
        try {
            // The cast expects a String or null at this spot; any other object throws
            // ClassCastException and the read fails.
            fileCloudRec = (String) in.readObject();
            requestJsonMessage = (String) in.readObject();
        } catch (OptionalDataException e) {
            // Saved before the JSON fields were written as text; they were null then.
        }
        try {
            // Parsing builds new objects: the string "[1,2]" yields a fresh JSONArray of two
            // elements, and null stays null.
            FILE_CLOUD_REC = fileCloudRec == null ? null : new JSONArray(fileCloudRec);
            REQUEST_JSON_MESSAGE = requestJsonMessage == null ? null : new JSONObject(requestJsonMessage);
        } catch (JSONException e) {
            // Wraps the parse error in InvalidObjectException, an IOException, so the caller sees
            // one failed read rather than a message with half-built JSON fields.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
