/*
 * Builds the request for each mail, contact and groupware call and sends it asynchronously through
 * a fresh RetrofitCreator, so every method returns before the answer arrives. Each account call
 * puts the account's e-mail and password into its body. Every answer goes to an EwsCallback that
 * holds the very object that was sent, which lets one listener tell its answers apart. Only
 * requestNewPostList uses getMailApiAlt and takes a ready-made request from the caller.
 */
package com.brilalin.bizplay.collabo.retrofit.joins;

import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.GW_NEWPOST_L001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsCallback;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;

import java.util.HashMap;
import java.util.List;

/**
 * Calls to the mail (EWS) and groupware (GW) server. Each answer reaches the listener's onSuccess2 with
 * the request object as the tag, or onError with the failure message.
 */
public class ApiUtils {

    /**
     * A map body is used because this call needs only the two credential keys and has no request
     * class of its own.
     */
    public static void requestFolderList(Mail.Account account, EwsListener listener) {
        HashMap<String, String> request = new HashMap<>();
        request.put("mailId", account.getEmail());
        request.put("password", account.getPassword());
        new RetrofitCreator().getMailApi(MailApiService.class)
                .requestFolderList(request)
                .enqueue(new EwsCallback<>(request, listener));
    }

    /**
     * The caller's folder list is attached as it is, with no copy, so changing it before the
     * request is serialized would change what gets sent.
     */
    public static void requestPushRegist(Mail.Account account, List<EWS_REQ_PUSH> folders, EwsListener listener) {
        EWS_PUSHREGIST_R001_REQ request = new EWS_PUSHREGIST_R001_REQ();
        request.mailId = account.getEmail();
        request.password = account.getPassword();
        request.folders = folders;
        new RetrofitCreator().getMailApi(MailApiService.class)
                .requestPushRegist(request)
                .enqueue(new EwsCallback<>(request, listener));
    }

    /**
     * The caller builds and fills the whole request, and the same object becomes the tag the
     * listener receives.
     */
    public static void requestNewPostList(GW_NEWPOST_L001_REQ request, EwsListener listener) {
        new RetrofitCreator().getMailApiAlt(MailApiService.class)
                .requestNewPostList(request)
                .enqueue(new EwsCallback<>(request, listener));
    }

    public static void requestContactGroups(Mail.Account account, EwsListener listener) {
        HashMap<String, String> request = new HashMap<>();
        request.put("mailId", account.getEmail());
        request.put("password", account.getPassword());
        new RetrofitCreator().getMailApi(MailApiService.class)
                .requestContactGroups(request)
                .enqueue(new EwsCallback<>(request, listener));
    }

    /** A page of count contacts of the group from offset; emailOnly leaves out contacts without e-mail. */
    public static void requestContacts(Mail.Account account, String groupName, int count, int offset, boolean emailOnly, EwsListener listener) {
        // The numbers are sent as text: count 20 and offset 40 become "20" and "40", asking for
        // contacts 41 to 60 of the group.
        HashMap<String, String> request = new HashMap<>();
        request.put("mailId", account.getEmail());
        request.put("password", account.getPassword());
        request.put("groupName", groupName);
        request.put("count", String.valueOf(count));
        request.put("offset", String.valueOf(offset));
        // The flag becomes "Y" or "N" because the body is a map of strings.
        request.put("emailOnly", emailOnly ? "Y" : "N");
        new RetrofitCreator().getMailApi(MailApiService.class)
                .requestContacts(request)
                .enqueue(new EwsCallback<>(request, listener));
    }

    /**
     * Builds the same body as requestContacts but with a keyword and no group or paging, and posts
     * it to the search path.
     */
    public static void searchContacts(Mail.Account account, String keyword, boolean emailOnly, EwsListener listener) {
        HashMap<String, String> request = new HashMap<>();
        request.put("mailId", account.getEmail());
        request.put("password", account.getPassword());
        request.put("keyword", keyword);
        request.put("emailOnly", emailOnly ? "Y" : "N");
        new RetrofitCreator().getMailApi(MailApiService.class)
                .searchContacts(request)
                .enqueue(new EwsCallback<>(request, listener));
    }
}
