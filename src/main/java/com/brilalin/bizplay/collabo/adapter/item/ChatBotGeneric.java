/*
 * A serializable holder for one generic chatbot entry: a button event, a message with its code,
 * display text, and separate target URLs for mobile and PC clicks. All are plain string fields
 * whose getters and setters store and return values unchanged, so each reads null until set.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChatBotGeneric implements Serializable {
    /**
     * Null until setButtonEvent runs; nothing here checks its value.
     */
    private String buttonEvent;
    private String message;
    private String messageCode;
    private String text;
    /**Mobile 클릭시 이동할 URL**/
    private String urlMobile;
    /**PC 클릭시 이동할 URL**/
    private String urlPC;

    public String getButtonEvent() {
        return buttonEvent;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getText() {
        return text;
    }

    public String getUrlMobile() {
        return urlMobile;
    }

    /**
     * Returns the PC URL only; a caller on mobile must read getUrlMobile instead.
     */
    public String getUrlPC() {
        return urlPC;
    }

    public void setButtonEvent(String buttonEvent) {
        this.buttonEvent = buttonEvent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrlMobile(String urlMobile) {
        this.urlMobile = urlMobile;
    }

    public void setUrlPC(String urlPC) {
        this.urlPC = urlPC;
    }
}
