/*
 * A serializable holder for one chatbot reply that combines two strings with three lists: generic
 * entries, lines of cards, and quick replies. The setters keep the lists they are given, and any
 * list that was never set reads null.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ChatBotMessageItem implements Serializable {
    private String context;
    private String custom;
    /**
     * Null until set; readers must handle null as well as an empty list before iterating.
     */
    private ArrayList<ChatBotGeneric> generic;
    private ArrayList<ChatBotLine> lines;
    private ArrayList<ChatBotQuickReply> quickReplies;

    public String getContext() {
        return context;
    }

    public String getCustom() {
        return custom;
    }

    public ArrayList<ChatBotGeneric> getGeneric() {
        return generic;
    }

    public ArrayList<ChatBotLine> getLines() {
        return lines;
    }

    public ArrayList<ChatBotQuickReply> getQuickReplies() {
        return quickReplies;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setGeneric(ArrayList<ChatBotGeneric> generic) {
        this.generic = generic;
    }

    public void setLines(ArrayList<ChatBotLine> lines) {
        this.lines = lines;
    }

    public void setQuickReplies(ArrayList<ChatBotQuickReply> quickReplies) {
        this.quickReplies = quickReplies;
    }
}
