/*
 * A serializable holder for one piece of chatbot content that only stores what it is given and
 * hands it back, with no checks, defaults or conversions, so every field reads null until its
 * setter has run. The component string decides which group of the other fields carries data, such
 * as the file fields or the image fields noted below. Buttons and options are held as lists of
 * their own item types. The setters keep the caller's list object rather than a copy, so later
 * changes to that list show through the getters.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ChatBotContent implements Serializable {

    private String altText;
    private String apiKey;
    /**
     * Null unless setButtons has run; when set, it is the caller's own list object, not a copy.
     */
    private ArrayList<ChatBotButton> buttons;
    private String code;
    /**
     * Names the kind of component, which decides which group of fields below carries data: the
     * file fields for a file component, the image fields for an image.
     */
    private String component;
    /**파일컴포넌트 - 파일 이름**/
    private String fileName;
    /**파일컴포넌트 - 파일 크기**/
    private String fileSize;
    /**파일컴포넌트 - 파일 다운로드 URL**/
    private String fileUrl;
    /**
     * Two click targets for the image, one for mobile and one for PC; nothing in this class picks
     * between them.
     */
    private String imageClickUrlMobile;
    private String imageClickUrlPC;
    private String imageEvent;
    /**컴포넌트가 image인 경우에 이미지 비율 타입**/
    private String imageRatio;
    /**컴포넌트가 image인 경우에 이미지URL**/
    private String imageUrl;
    /**
     * Held as given, like buttons, and null until setOptions runs.
     */
    private ArrayList<ChatBotOptions> options;
    private String info;
    private String label;
    private String placeholder;
    private String select_key;
    private String text;
    private String value;
    /**
     * The yes and no choices each carry their own text, message code and message; the yes message
     * field and its accessors are spelled yseMessage, so anything that maps by name must use that
     * spelling.
     */
    private String yesMessageCode;
    private String yesText;
    private String yseMessage;
    private String noMessageCode;
    private String noText;
    private String messageCode;
    private String noMessage;
    /**입력값 필수 여부**/
    private String notNullYn;

    /**
     * Each getter returns the stored field directly: strings as set, lists as the same object, and
     * null if never set.
     */
    public String getAltText() {
        return altText;
    }

    public String getApiKey() {
        return apiKey;
    }

    public ArrayList<ChatBotButton> getButtons() {
        return buttons;
    }

    public String getCode() {
        return code;
    }

    public String getComponent() {
        return component;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImageClickUrlMobile() {
        return imageClickUrlMobile;
    }

    public String getImageClickUrlPC() {
        return imageClickUrlPC;
    }

    public String getImageEvent() {
        return imageEvent;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getLabel() {
        return label;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getNoMessage() {
        return noMessage;
    }

    public String getNoMessageCode() {
        return noMessageCode;
    }

    public String getNoText() {
        return noText;
    }

    public String getNotNullYn() {
        return notNullYn;
    }

    public ArrayList<ChatBotOptions> getOptions() {
        return options;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getSelect_key() {
        return select_key;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getYesMessageCode() {
        return yesMessageCode;
    }

    public String getYesText() {
        return yesText;
    }

    public String getYseMessage() {
        return yseMessage;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Stores the reference itself, so this content and the caller share one list.
     */
    public void setButtons(ArrayList<ChatBotButton> buttons) {
        this.buttons = buttons;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImageClickUrlMobile(String imageClickUrlMobile) {
        this.imageClickUrlMobile = imageClickUrlMobile;
    }

    public void setImageClickUrlPC(String imageClickUrlPC) {
        this.imageClickUrlPC = imageClickUrlPC;
    }

    public void setImageEvent(String imageEvent) {
        this.imageEvent = imageEvent;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setNoMessage(String noMessage) {
        this.noMessage = noMessage;
    }

    public void setNoMessageCode(String noMessageCode) {
        this.noMessageCode = noMessageCode;
    }

    public void setNoText(String noText) {
        this.noText = noText;
    }

    public void setNotNullYn(String notNullYn) {
        this.notNullYn = notNullYn;
    }

    public void setOptions(ArrayList<ChatBotOptions> options) {
        this.options = options;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setSelect_key(String select_key) {
        this.select_key = select_key;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setYesMessageCode(String yesMessageCode) {
        this.yesMessageCode = yesMessageCode;
    }

    public void setYesText(String yesText) {
        this.yesText = yesText;
    }

    /**
     * Pairs with getYseMessage; the field, getter and setter all use the same spelling.
     */
    public void setYseMessage(String yseMessage) {
        this.yseMessage = yseMessage;
    }
}
