package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;

/** A quick-reply button of a chat bot message: its label, the message it sends and that message's code. */
@Keep
public class ChatBotQuickReply implements Serializable {
    private String title;
    private String message;
    private String messageCode;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }
}
