package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;

/** One choice of a chatbot form's select box ("options" of a form-select content). */
@Keep
public class ChatBotOptions implements Serializable {
    private String label;
    private String value;
}
