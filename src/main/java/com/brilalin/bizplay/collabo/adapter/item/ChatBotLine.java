/*
 * A serializable wrapper around one list of ChatBotCard entries, stored and returned as the same
 * list object.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ChatBotLine implements Serializable {
    /**
     * Null until setCards runs.
     */
    private ArrayList<ChatBotCard> cards;

    public ArrayList<ChatBotCard> getCards() {
        return cards;
    }

    public void setCards(ArrayList<ChatBotCard> cards) {
        this.cards = cards;
    }
}
