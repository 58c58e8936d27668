package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;

/** One button of a chatbot card ("buttons" content), as the bot engine sends it. */
@Keep
public class ChatBotButton implements Serializable {
    private String label;
    private String buttonEvent;
    private String message;
    private String messageCode;
    private String urlMobile;
    private String urlPC;
}
