/*
 * Shows a paged list of server-side users plus device phone contacts, with a separate debounced
 * search list, and lets the user toggle selections that are stored on the hosting
 * ParticipantSelectActivity. When the view is created, both lists and their listeners are built,
 * and requestContactPermission sends b2bccstm33 (first contact page) and b2bccstm34 (group lookup)
 * through comTran, whose replies come back to msgTrRecv here. Typing in the search box is
 * debounced by a 500 ms Timer and then runs searchParticipants, which uses its own ComTran and
 * callback. Both lists share handleParticipantResponse, which appends records, may add an email or
 * phone placeholder, and advances the page. The invite button label is rebuilt from the activity's
 * selection after every toggle.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BizInterface so that comTran delivers the contact-page, group-lookup and invite
 * replies to msgTrRecv below; search replies go to a separate anonymous callback inside
 * searchParticipants instead.
 */
public class ContactUserListFragment extends Fragment implements BizInterface {

    public static final String FRAGMENT_TAG = "contact_user_list_fragment";
    private final int listType = 1;
    /**
     * Assigned from getActivity() in onViewCreated, so it is null before then; the casts below
     * assume the host is a ParticipantSelectActivity, which also extends BaseActivity.
     */
    Activity activity;
    private View rootView;
    private FirebaseAnalytics analytics;
    /**
     * Shared channel for b2bccstm33 contact paging, b2bccstm34 and the invite request, all
     * answered through this fragment's msgTrRecv.
     */
    private ComTran comTran;
    /**
     * Recreated on every search so resetSearchList can cancel the request belonging to the latest
     * query.
     */
    private ComTran searchComTran;
    private ListView contactListView;
    private ListView searchListView;
    private EditText searchEditText;
    private Button inviteButton;
    private Button userToggleButton;
    private LinearLayout searchCloseLayout;
    /**
     * Set by each list's onScroll and read when scrolling stops, to decide whether the next page
     * should be requested.
     */
    boolean contactAtBottom;
    boolean searchAtBottom;
    /**
     * Replaced with a fresh Pagination by the reset methods; each reply calls nextPage, so
     * getStartIndex moves forward one page per reply.
     */
    private Pagination contactPagination;
    private Pagination searchPagination;
    private List<Participant> contactParticipants = null; // Contact List
    private List<Participant> searchParticipants = null; // Search List
    /**
     * Overwritten by updateSelectedCount with the activity's own list, so clearing it in
     * inviteSelectedParticipants acts on whatever list the activity returned.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<>(); // Selected List

    private ProfileAdapter contactAdapter = null;
    private ProfileAdapter searchAdapter = null;
    private String searchText = "";
    /**
     * Only one pending search timer is kept; each keystroke cancels the previous one, and
     * onDestroyView cancels the last.
     */
    private Timer searchTimer = null;

    /**
     * No-op listener given to both adapters, so badge count changes are ignored on this screen.
     */
    public ProfileAdapter.ChangeBadgeParticipantCountEventListener badgeCountListener = new ProfileAdapter.ChangeBadgeParticipantCountEventListener() {
        @Override
        public void onChangeBadgeParticipantCount(int badgeCount) {
        }
    };

    public ContactUserListFragment() {
        contactAtBottom = false;
        searchAtBottom = false;
    }


    private void setContactListListeners() {
        contactListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // True once the last row is on screen, e.g. first 10 + visible 8 >= total 18; an
                // empty list (total 0) never counts as the bottom, so an empty list cannot trigger
                // paging.
                contactAtBottom = (totalItemCount > 0) &&
                        (firstVisibleItem + visibleItemCount >= totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling settles, so a fling sends one request
                // instead of one per onScroll call.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (contactAtBottom && contactPagination.hasNext()) {
                        // msgTrSend builds the request from contactPagination.getStartIndex(),
                        // which handleParticipantResponse advanced after the previous reply.
                        msgTrSend("b2bccstm33");
                    }
                }
            }
        });


        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The click position indexes contactParticipants directly, the same list the
                    // adapter was built with and that each reply appends to.
                    Participant participant = contactParticipants.get(position);
                    // Flips the row's flag and mirrors the change into the activity's selection,
                    // which is the list updateSelectedCount reads back.
                    participant.setSelected(!participant.isSelected());
                    if (participant.isSelected()) {
                        ((ParticipantSelectActivity) activity).addSelectedParticipant(contactParticipants.get(position));
                    } else {
                        ((ParticipantSelectActivity) activity).removeSelectedParticipant(contactParticipants.get(position));
                    }
                    // Redraws the list so the row's checked state matches the toggled flag.
                    contactAdapter.updateItems(contactParticipants);
                    updateSelectedCount();
                } catch (Exception e) {
                    // Any failure, such as a host that is not a ParticipantSelectActivity, is
                    // shown as a generic error dialog rather than crashing the click handler.
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }


    private void setSearchListListeners() {

        searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Same bottom test as the contact list, applied to the search results.
                searchAtBottom = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (searchAtBottom && searchPagination.hasNext()) {
                        // Reads the current text in the search box rather than the stored
                        // searchText; searchPagination has already moved to the next start index.
                        searchParticipants(searchEditText.getText().toString());
                    }
                }
            }
        });


        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position indexes searchParticipants, which the search adapter was built
                    // with.
                    Participant participant = searchParticipants.get(position);
                    participant.setSelected(!participant.isSelected());

                    if (participant.isSelected()) {
                        ((ParticipantSelectActivity) activity).addSelectedParticipant(searchParticipants.get(position));
                    } else {
                        ((ParticipantSelectActivity) activity).removeSelectedParticipant(searchParticipants.get(position));
                    }
                    searchAdapter.updateItems(searchParticipants);
                    updateSelectedCount();

                    // An analytics event is sent only for selections made in search results.
                    GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.userAction);

                } catch (Exception e) {
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }
            }
        });
    }

    /**
     * Starts the contact list over: empty list, new adapter and new pagination from the first
     * page. The ListView's adapter is cleared so handleParticipantResponse attaches the new
     * adapter on the first reply.
     */
    private void resetContactList() {
        contactAtBottom = false;
        contactParticipants = new ArrayList<Participant>();
        contactAdapter = new ProfileAdapter(activity, contactParticipants);
        contactAdapter.setChangeBadgeParticipantCountEventListener(badgeCountListener);
        contactListView.setAdapter(null);
        contactPagination = new Pagination();
    }


    /**
     * Starts the search list over. Any in-flight search request is first cancelled on
     * searchComTran, so a reply to an earlier query is not meant to land in the new list.
     */
    final void resetSearchList() {
        if (null != searchComTran) {
            searchComTran.cancelRequest("b2bccstm33");
        }
        searchAtBottom = false;
        searchParticipants = new ArrayList<Participant>();
        searchAdapter = new ProfileAdapter(activity, searchParticipants);
        searchAdapter.setChangeBadgeParticipantCountEventListener(badgeCountListener);
        searchListView.setAdapter(null);
        searchPagination = new Pagination();
    }


    /**
     * Appends device contacts to the server results. The current list is passed as the exclusion
     * list before loading, and the load is filtered by the text now in the search box; the adapter
     * is then refreshed with the combined list.
     */
    private void loadPhoneContacts(List list, ProfileAdapter phoneAdapter, boolean isSearchList) {
        LoadPhoneContact loadPhoneContact = new LoadPhoneContact();
        loadPhoneContact.setExcludedList(list);
        list.addAll(loadPhoneContact.loadContacts(activity, searchEditText.getText().toString()));

        phoneAdapter.updateItems(list);
    }


    /**
     * Each call builds a fresh ComTran with its own callback, so replies fill only the search
     * collections. The progress bar stays visible until either a reply or an error arrives.
     */
    final void searchParticipants(String searchText) {

        try {
            // Stored for handleParticipantResponse, which uses it to build a placeholder row when
            // nothing matches.
            this.searchText = searchText;

            searchComTran = new ComTran(activity,
                    new BizInterface() {
                        @Override
                        public void msgTrSend(String procType) {
                        }

                        @Override
                        public void msgTrRecv(String procType, Object retObj) {
                            try {
                                TX_b2bccstm33_RES participantResults = new TX_b2bccstm33_RES(activity, retObj, procType);

                                // Fills the search list, adapter and pagination, and uses the
                                // search empty view when no rows result.
                                handleParticipantResponse(participantResults, searchListView, searchAdapter, searchParticipants, searchPagination, rootView.findViewById(R.id.ll_SearchEmptyView));
                                rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                            } catch (Exception e) {
                                ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                            }
                        }

                        @Override
                        public void msgTrCancel(String txCode) {
                        }

                        @Override
                        public void msgTrError(String txCode) throws Exception {
                            // On error only the progress bar is hidden; no dialog is shown because
                            // the common exception dialog is disabled below.
                            rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                        }
                    }
            );
            // Turns off the shared error dialog so search failures stay silent apart from hiding
            // the progress bar.
            searchComTran.setUseCommonExceptionDialog(false);
            rootView.findViewById(R.id.searchProgressBar).setVisibility(View.VISIBLE);

            // Send Query
            TX_b2bccstm33_REQ req = new TX_b2bccstm33_REQ(activity, "b2bccstm33");
            req.setUserDsnc(BizPref.Config.getUserDsnc(activity));
            req.setChannelId(BizPref.Config.getChannelId(activity));
            req.setUserName(BizPref.Config.getUserName(activity));
            req.setInttId(BizPref.Config.getUseInttId(activity));
            req.setSearchType("A");
            // Unlike the contact query in msgTrSend, which uses list type "J", search uses "J;Y;M"
            // and also sets the use and display flags below.
            req.setListType("J;Y;M");
            req.setSortType("N");
            // Paging values come from searchPagination, which resetSearchList restarts when a new
            // query is typed.
            req.setStartIndex(searchPagination.getStartIndex());
            req.setPageSize(searchPagination.getPageSize());
            req.setSearchText(searchText);
            req.setUseYn("Y");
            req.setDisplayYn("Y");

            searchComTran.sendServiceTran("https://gateway.example/gw/ApiGate", "b2bccstm33", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Shared by both lists. It walks the record set into Participant objects, may add a
     * placeholder row, attaches or refreshes the adapter, then decides whether paging continues or
     * device contacts are appended, and finally advances the page.
     */
    private void handleParticipantResponse(TX_b2bccstm33_RES participantResponse, ListView listView, ProfileAdapter profileAdapter, List list, Pagination pagination, View emptyView) {
        try {
            TX_b2bccstm33_RES_REC participantList = participantResponse.getRecordSet();
            // Rewinds the record set so the loop reads every returned row from the first.
            participantList.moveFirst();

            while (!participantList.isEOR()) {
                Participant participant = new Participant();
                participant.setUserId(participantList.getId());
                participant.setDsnc(participantList.getDsnc());
                participant.setEmail(participantList.getEmail());
                participant.setCompanyPhoneNumber(participantList.getPhone());
                participant.setDvsnNm(participantList.getDepartment());
                participant.setUserName(participantList.getName());
                participant.setCompanyName(participantList.getCompany());
                participant.setTeam(participantList.getTeam());
                participant.setJobTitle(participantList.getPosition());
                participant.setGrade(participantList.getGrade());
                participant.setPhoneNumber(participantList.getMobile());
                participant.setProfileImageUrl(participantList.getPicture());
                // Server rows always start unselected, even if the same person was selected
                // earlier.
                participant.setSelected(false);
                list.add(participant);

                participantList.moveNext();
            }

            // Applies when the reply has zero rows and the last search text is not empty, so the
            // user can still pick an address that did not match any server user.
            if (participantList.getLength() == 0 && !searchText.equals("")) {
                PrintLog.printSingleLog("sds", "mSearchText >> " + searchText);
                // An email string becomes a row with that text as both name and company; a phone
                // string becomes a row with that text as name and phone. Any other text adds
                // nothing, so the empty view appears.
                if (FormatUtil.isEmail(searchText)) {
                    Participant participant = new Participant();
                    participant.setUserName(searchText);
                    participant.setPhoneNumber("");
                    participant.setCompanyName(searchText);
                    participant.setTeam("");
                    list.add(participant);
                } else if (FormatUtil.isPhoneNumber(searchText)) {
                    Participant participant = new Participant();
                    participant.setUserName(searchText);
                    participant.setPhoneNumber(searchText);
                    participant.setCompanyName("");
                    participant.setTeam("");
                    list.add(participant);
                }

            }

            // The first reply after a reset attaches the adapter, because the reset cleared it;
            // later pages only refresh the items.
            if (listView.getAdapter() == null) {
                listView.setAdapter(profileAdapter);
            } else {
                profileAdapter.updateItems(list);
            }

            listView.setEmptyView(emptyView);

            // When the server's reported total is no larger than pagination.getTotalCount(), the
            // server part is treated as finished. With contacts permission (requestPermission
            // returning 1), device contacts are appended and end-of-list stays false; without it,
            // the list is marked ended. A larger server total keeps paging open.
            if (Integer.parseInt(participantResponse.getTotalCount()) <= pagination.getTotalCount()) {

                // 1 means the contacts permission is granted
                if (((BaseActivity) activity).requestPermission(1, 1) == 1) {
                    pagination.setEndOfList(false);
                    loadPhoneContacts(list, profileAdapter, listView.getId() == R.id.lv_participantSearch ? true : false);
                } else {
                    pagination.setEndOfList(true);
                }
            } else {
                pagination.setEndOfList(false);
            }
            // Runs after every successful reply, so the next request starts one page further.
            pagination.nextPage();

        } catch (Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Labels the invite button from the activity's selection. length is size minus one: 1 selected
     * gives 0 and uses A_038 with that person's name; 3 selected gives 2 and uses A_039 with the
     * last name and "2"; 0 selected gives -1 and hides the button.
     */
    private void updateSelectedCount() {

        inviteButton.setVisibility(View.VISIBLE);
        // Replaces the field with the activity's list, so later group and invite actions work on
        // the same selection.
        selectedParticipants = ((ParticipantSelectActivity) activity).getSelectedParticipants();
        int length = selectedParticipants.size() - 1;
        if (length == 0) {
            inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_038), selectedParticipants.get(length).getUserName()));
        } else if (length > 0) {
            inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_039),
                    selectedParticipants.get(length).getUserName(),
                    Integer.toString(length)));
        } else {
            if (selectedParticipants.isEmpty()) {
                inviteButton.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Swaps this fragment for the contact group list inside the host activity and records an
     * analytics event.
     */
    public void openContactGroupList() {

        ContactGroupListFragment fragment = new ContactGroupListFragment();
        ((ParticipantSelectActivity) activity).replaceFragment(fragment, "contact_group_list_fragment");

        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_SELECT.groupAction);
    }

    /**
     * With pending selections, a confirmation dialog is shown first; its positive button sends the
     * invite and then opens the group list, while cancel stays on this screen. With no selections,
     * the group list opens directly.
     */
    public void onGroupButtonClick() {
        if (selectedParticipants.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.PRJATTENDEE_A_041);
            builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    inviteSelectedParticipants();
                    openContactGroupList();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder.show();
        } else {
            openContactGroupList();
        }
    }

    /**
     * When requestPermission(1, 1) returns 1, both the first contact page and the group lookup are
     * sent at once. Otherwise a listener waits for the permission result. Both grant and denial
     * send the same two requests; denial also records in BizPref that contacts permission was
     * requested.
     */
    public void requestContactPermission() {
        if (((BaseActivity) activity).requestPermission(1, 1) == 1) {
            msgTrSend("b2bccstm33");
            msgTrSend("b2bccstm34");
        } else {
            ((BaseActivity) activity).setRequestPermissionResultListener(new BaseActivity.RequestPermissionResult() {
                @Override
                public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    // Only request code 1, the contacts request made above, is handled; other
                    // codes are ignored.
                    if (requestCode == 1) {
                        try {
                            PrintLog.printSingleLog("sdsd", "REQUEST_PERMISSION_CODE_READ_CONTACTS >> ");
                            if (grantResults.length > 0 &&
                                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                PrintLog.printSingleLog("sdsd", "permission granted >> ");
                                msgTrSend("b2bccstm33");
                                msgTrSend("b2bccstm34");
                            } else {
                                PrintLog.printSingleLog("sdsd", "permission denied >> ");
                                PrintLog.printSingleLog("sdsd", "before IS_RESPONSE_PERMISSIONS_READ_CONTACTS >> " + BizPref.Config.getResponsePermissionsReadContacts(activity));
                                // Persists that the contacts prompt was answered with a denial;
                                // the logs around it show the stored value before and after the
                                // write.
                                BizPref.Config.setContactsPermissionRequested(activity, true);
                                PrintLog.printSingleLog("sdsd", "after IS_RESPONSE_PERMISSIONS_READ_CONTACTS >> " + BizPref.Config.getResponsePermissionsReadContacts(activity));
                                msgTrSend("b2bccstm33");
                                msgTrSend("b2bccstm34");
                            }
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }
            });
        }

    }

    /**
     * contactParticipants is assumed non-null because resetContactList runs in onViewCreated; the
     * search list and adapter are null-checked.
     */
    public void clearParticipants() {
        contactParticipants.clear();
        contactAdapter.updateItems(contactParticipants);
        if (null != searchParticipants) searchParticipants.clear();
        if (null != searchAdapter) searchAdapter.updateItems(searchParticipants);
    }

    /**
     * Copies the selection, clears it, converts each entry with ContactUtils, and returns without
     * sending if nothing was selected. Otherwise it sends one COLABO2_SENDIENCE_C001 request,
     * keyed by the activity's getColaboSrno and carrying all receivers.
     */
    public void inviteSelectedParticipants() {
        try {
            ArrayList<Participant> selectedList = new ArrayList<>();
            selectedList.addAll(selectedParticipants);
            // The selection is emptied before the request is built, so the copied list is what
            // gets sent.
            selectedParticipants.clear();
            ArrayList<ParticipantParam> participants = new ArrayList<>();
            for (Participant participant : selectedList) {
                participants.add(ContactUtils.toParticipantParam(participant));
            }
            PrintLog.printSingleLog("sds", "add info size >> " + participants.size());

            // An empty selection sends no request.
            if (participants.size() == 0) {
                return;
            }

            TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(activity, "COLABO2_SENDIENCE_C001");
            req.setInttId(BizPref.Config.getUseInttId(activity));
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setSessionKey(((ParticipantSelectActivity) activity).getColaboSrno());

            JSONArray jsonArray = new JSONArray();
            // Each receiver becomes one JSON object with RCVR_ID, RCVR_NM and RCVR_GB; the objects
            // keep the order of the selection.
            for (ParticipantParam participant : participants) {                        // Loop add
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("RCVR_ID", participant.receiverId);
                jsonObject.put("RCVR_NM", participant.receiverName);
                jsonObject.put("RCVR_GB", participant.receiverType);
                jsonArray.put(jsonObject);
                PrintLog.printSingleLog("sds", "participant.RCVR_ID >> " + participant.receiverId);
                PrintLog.printSingleLog("sds", "participant.RCVR_NM >> " + participant.receiverName);
                PrintLog.printSingleLog("sds", "participant.RCVR_GB >> " + participant.receiverType);
            }
            req.setReceiverList(jsonArray);

            // The reply reaches msgTrRecv, which acts only on b2bccstm33 and b2bccstm34, so this
            // fragment does nothing with it.
            comTran.requestWithCommonUrl("COLABO2_SENDIENCE_C001", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /**
     * Sends one of two requests by procType; any other procType is ignored. Replies come back to
     * msgTrRecv through comTran.
     */
    @Override
    public void msgTrSend(String procType) {

        try {
            if (procType.equals("b2bccstm33")) {
                // Send Query
                TX_b2bccstm33_REQ req = new TX_b2bccstm33_REQ(activity, procType);
                req.setUserDsnc(BizPref.Config.getUserDsnc(activity));
                req.setChannelId(BizPref.Config.getChannelId(activity));
                req.setUserName(BizPref.Config.getUserName(activity));
                req.setInttId(BizPref.Config.getUseInttId(activity));
                req.setSearchType("A");
                // Contact paging uses list type "J" with an empty search text, and the start index
                // and page size come from contactPagination.
                req.setListType("J");
                req.setSortType("N");
                req.setStartIndex(contactPagination.getStartIndex());
                req.setPageSize(contactPagination.getPageSize());
                req.setSearchText("");
                comTran.sendServiceTran("https://gateway.example/gw/ApiGate", procType, req.getSendMessage(), true);
            } else if (procType.equals("b2bccstm34")) {

                // The b2bccstm34 reply is used only to decide whether the group toggle button is
                // shown.
                TX_b2bccstm34_REQ req = new TX_b2bccstm34_REQ(activity, procType);
                req.setUserDsnc(BizPref.Config.getUserDsnc(activity));
                req.setChannelId(BizPref.Config.getChannelId(activity));
                req.setUserName(BizPref.Config.getUserName(activity));
                req.setInttId(BizPref.Config.getUseInttId(activity));
                req.setListType("J;Y;M");
                comTran.sendServiceTran("https://gateway.example/gw/ApiGate", procType, req.getSendMessage(), false);

            }
        } catch (Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }

    }

    /**
     * Clears the selected flag on matching rows in both lists. Matching uses indexOf, so it
     * depends on how Participant defines equality. Each adapter is refreshed only when a match is
     * found.
     */
    public void deselectParticipant(Participant participant) {
        try {
            int position = contactParticipants.indexOf(participant);
            if (position >= 0) {
                contactParticipants.get(position).setSelected(false);
                contactAdapter.updateItems(contactParticipants);
            }

            position = searchParticipants.indexOf(participant);
            if (position >= 0) {
                searchParticipants.get(position).setSelected(false);
                searchAdapter.updateItems(searchParticipants);
            }
        } catch (Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in rootView, which all later view lookups go through.
        rootView = inflater.inflate(R.layout.participant_select_activity_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops a pending debounced search from running after the view is
        // gone.
        if (null != searchTimer) searchTimer.cancel();
        super.onDestroyView();
    }

    /**
     * The order matters: activity and comTran are set before anything uses them, the lists are
     * reset before their listeners are attached, and updateSelectedCount sets the invite button
     * before any network requests go out.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            analytics = FirebaseAnalytics.getInstance(getActivity());
            // Every later cast to ParticipantSelectActivity or BaseActivity goes through this
            // field.
            activity = getActivity();

            final Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(getActivity()));
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "참여자선택-연락처사용자리스트");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            comTran = new ComTran(activity, this);
            contactListView = (ListView) rootView.findViewById(R.id.lv_participant);
            searchListView = (ListView) rootView.findViewById(R.id.lv_participantSearch);

            searchEditText = (EditText) rootView.findViewById(R.id.searchBar);
            searchEditText.setHint(getString(R.string.PRJATTENDEE_A_056));
            searchEditText.addTextChangedListener(new SearchWordTextChanged(activity));

            searchCloseLayout = (LinearLayout) rootView.findViewById(R.id.ll_SearchClose);
            searchCloseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text triggers the watcher's empty branch, which switches back
                    // to the contact list.
                    searchEditText.setText("");
                    searchCloseLayout.setVisibility(View.GONE);
                }
            });

            userToggleButton = (Button) rootView.findViewById(R.id.toggle_User);
            userToggleButton.setText(getString(R.string.text_contact_group));
            userToggleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_btn, 0, 0, 0);
            rootView.findViewById(R.id.toggle_User).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGroupButtonClick();
                }
            });

            // 검색모드 리스트와 연락처 리스트 toggle 버튼
            rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
            // The screen starts in contact mode; SearchWordTextChanged swaps the two containers as
            // text appears or disappears.
            rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);

            inviteButton = (Button) rootView.findViewById(R.id.btn_InviteParticipant);
            // The click is delegated to the activity's inviteSelectedParticipants, not to this
            // fragment's method of the same name.
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ParticipantSelectActivity) activity).inviteSelectedParticipants();
                }
            });

            // Both lists must exist before the listeners and response handling touch their
            // adapters and pagination.
            resetContactList();    // Contact List
            resetSearchList();    // Search List
            setContactListListeners();    // Contact List
            setSearchListListeners();    // Search List
            updateSelectedCount();

            // Sends the initial contact and group requests, either now or after the permission
            // result.
            requestContactPermission();    // 권한은 여기서
        } catch (Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    // 검색타이머
    class SearchWordTextChanged implements TextWatcher {
        /**
         * Used only by the timer task's error path; the UI-thread post goes through the fragment's
         * own activity field.
         */
        Activity activity;

        public SearchWordTextChanged(Activity activity) {
            this.activity = activity;
        }

        /**
         * Holds the latest pending search so the next keystroke can cancel it.
         */
        private TimerTask searchTask;

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(final CharSequence sequence, int i, int i1, int i2) {
            // Empty text returns to contact mode and refreshes the contact adapter, so selections
            // toggled in search results show there.
            if (TextUtils.isEmpty(sequence)) {
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);
                searchCloseLayout.setVisibility(View.GONE);
                contactAdapter.updateItems(contactParticipants);
            } else {
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.VISIBLE);

                // Debounce: the previous task and timer are cancelled and a new one is scheduled
                // 500 ms out. Typing "kim" quickly triggers three changes, but only one search
                // runs, 500 ms after the last key.
                if (null != searchTask) searchTask.cancel();
                searchTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Timer tasks run off the main thread, so the list reset and request
                            // are posted to the UI thread.
                            ContactUserListFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The old results and paging are discarded before the new
                                    // query is sent, so the request starts from the first page.
                                    resetSearchList();    // 이전 검색 리스트 초기화
                                    searchParticipants(sequence.toString());

                                }
                            });
                        } catch (Exception e) {
                            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                        }
                    }
                };
                if (null != searchTimer) searchTimer.cancel();
                searchTimer = new Timer();
                searchTimer.schedule(searchTask, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Contact pages fill the contact collections, and the group lookup toggles the group button.
     * Other proc types, including the invite reply, are ignored.
     */
    @Override
    public void msgTrRecv(String procType, Object retObj) {

        try {
            if (procType.equals("b2bccstm33")) {
                TX_b2bccstm33_RES participantResults = new TX_b2bccstm33_RES(activity, retObj, procType);

                // Uses the contact list, adapter, pagination and its own empty view.
                handleParticipantResponse(participantResults, contactListView, contactAdapter, contactParticipants, contactPagination, rootView.findViewById(team.flow.ktflow.R.id.ll_EmptyView));
            } else if (procType.equals("b2bccstm34")) {
                TX_b2bccstm34_RES response = new TX_b2bccstm34_RES(activity, retObj, procType);

                // No groups returned hides the group button; one or more shows it.
                if (response.getRecordSet().getLength() <= 0) {
                    rootView.findViewById(R.id.toggle_User).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.toggle_User).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Cancellations on the shared channel need no handling here.
     */
    @Override
    public void msgTrCancel(String txCode) {

    }

    /**
     * Errors on the shared channel are left to ComTran, which keeps its common exception dialog
     * for this channel.
     */
    @Override
    public void msgTrError(String txCode) throws Exception {

    }
}
