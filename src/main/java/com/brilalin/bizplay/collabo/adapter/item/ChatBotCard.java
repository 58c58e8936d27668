/*
 * Keeps a chatbot card in two forms: the contents list as received, and typed slots for its parts.
 * Image, title, description, buttons, file, form title and submit are single slots, so setting one
 * again replaces the earlier part. Form inputs and form selects are lists that grow by one entry
 * on each add call, keeping the order of the calls.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One card of a chat bot message. The server sends its parts as a list of contents; the chat
 * screen sorts them into the card's image, title, description, buttons, file and form parts.
 */
@Keep
public class ChatBotCard implements Serializable {
    /**
     * Starts empty rather than null, and getContents returns this live list, so changes a caller
     * makes to it are seen by the card.
     */
    private ArrayList<ChatBotContent> contents = new ArrayList<>();
    /**
     * Each single part stays null until its setter is called, so a reader must check for null when
     * a card lacks that part.
     */
    private ChatBotContent image;
    private ChatBotContent title;
    private ChatBotContent description;
    private ChatBotContent buttons;
    private ChatBotContent file;
    private ChatBotContent formTitle;
    /**
     * Final and created empty, so getFormInputs and getFormSelects never return null; both hand
     * out the live lists that addFormInput and addFormSelect append to.
     */
    private final ArrayList<ChatBotContent> formInputs = new ArrayList<>();
    private final ArrayList<ChatBotContent> formSelects = new ArrayList<>();
    private ChatBotContent formSubmit;

    public ArrayList<ChatBotContent> getContents() {
        return contents;
    }

    public ChatBotContent getImage() {
        return image;
    }

    public void setImage(ChatBotContent image) {
        this.image = image;
    }

    public ChatBotContent getTitle() {
        return title;
    }

    public void setTitle(ChatBotContent title) {
        this.title = title;
    }

    public ChatBotContent getDescription() {
        return description;
    }

    public void setDescription(ChatBotContent description) {
        this.description = description;
    }

    public ChatBotContent getButtons() {
        return buttons;
    }

    public void setButtons(ChatBotContent buttons) {
        this.buttons = buttons;
    }

    public ChatBotContent getFile() {
        return file;
    }

    public void setFile(ChatBotContent file) {
        this.file = file;
    }

    public ChatBotContent getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(ChatBotContent formTitle) {
        this.formTitle = formTitle;
    }

    public ArrayList<ChatBotContent> getFormInputs() {
        return formInputs;
    }

    public void addFormInput(ChatBotContent formInput) {
        formInputs.add(formInput);
    }

    public ArrayList<ChatBotContent> getFormSelects() {
        return formSelects;
    }

    public void addFormSelect(ChatBotContent formSelect) {
        formSelects.add(formSelect);
    }

    public ChatBotContent getFormSubmit() {
        return formSubmit;
    }

    public void setFormSubmit(ChatBotContent formSubmit) {
        this.formSubmit = formSubmit;
    }
}
