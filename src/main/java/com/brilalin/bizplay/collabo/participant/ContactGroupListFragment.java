/*
 * Shows the signed-in user's contact groups and lets the user search them, so groups can be picked
 * as participants in the hosting ParticipantSelectActivity. onViewCreated finds the views, builds
 * empty lists and adapters, and sends the group list request through mainTran; its reply comes
 * back to msgTrRecv, which fills the group list. Each change in the search bar cancels any search
 * still running on searchTran, starts a new "b2bccstm34" request with the search word, and swaps
 * the visible list. Taps on either list flip a participant's selection and report it to the
 * activity, which holds the selection; updateInviteButton reads it back to label or hide the
 * invite button. The fragment must be attached to a ParticipantSelectActivity, since every
 * selection call casts getActivity() to it.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm34_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactGroupListFragment extends Fragment
        implements BizInterface {
    public static final String FRAGMENT_TAG = "contact_group_list_fragment";
    private View rootView;
    private ComTran mainTran;
    private ComTran searchTran;
    private ListView groupListView;
    private ListView searchListView;
    private EditText searchBar;
    private Button inviteButton;
    private Button userToggleButton;
    private LinearLayout searchCloseLayout;
    /**
     * Both lists are null until onViewCreated, and each is handed to its adapter at construction,
     * so later adds and clears change what the adapter was built with.
     */
    private List<Participant> groupParticipants = null;
    private List<Participant> searchParticipants = null;
    /**
     * Starts empty, then holds whatever the activity's getSelectedParticipants returned at the
     * last updateInviteButton call; onToggleUserClicked and sendInvitation read it.
     */
    private ArrayList<Participant> selectedParticipants = new ArrayList<Participant>();
    private ProfileAdapter groupAdapter = null;
    private ProfileAdapter searchAdapter = null;
    /************************************* Firebase Google Analytics ******************************************/
    private FirebaseAnalytics firebaseAnalytics;
    /**********************************************************************************************************/

    public ProfileAdapter.ChangeBadgeParticipantCountEventListener badgeCountListener = new ProfileAdapter.ChangeBadgeParticipantCountEventListener() {
        // A no-op handed to both adapters, so badge count changes from either list are ignored
        // here.
        @Override
        public void onChangeBadgeParticipantCount(int newBadgeCount) {
        }
    };

    /**
     * Requires groupListView and groupParticipants to be set, so it runs after initGroupList in
     * onViewCreated.
     */
    private void setGroupItemClickListener(){
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Participant currentParticipant = groupParticipants.get(position);
                    // The list item itself carries the selected flag; the adapter is redrawn from
                    // that flag and the activity gets an add or a remove to keep its selection in
                    // step.
                    currentParticipant.setSelected(!currentParticipant.isSelected());
                    if(currentParticipant.isSelected()) {
                        ((ParticipantSelectActivity)getActivity()).addSelectedParticipant(groupParticipants.get(position));
                    } else {
                        ((ParticipantSelectActivity)getActivity()).removeSelectedParticipant(groupParticipants.get(position));
                    }
                    groupAdapter.updateItems(groupParticipants);
                    updateInviteButton();
                } catch(Exception e) {
                    com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
                }
            }
        });
    }
    /**
     * Works like the group listener, but on searchParticipants, which resetSearchList replaces on
     * every search so positions always refer to the latest reply.
     */
    private void setSearchItemClickListener() {
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Participant currentParticipant = searchParticipants.get(position);
                    currentParticipant.setSelected(!currentParticipant.isSelected());
                    if (currentParticipant.isSelected()) {
                        ((ParticipantSelectActivity) getActivity()).addSelectedParticipant(searchParticipants.get(position));
                    } else {
                        ((ParticipantSelectActivity) getActivity()).removeSelectedParticipant(searchParticipants.get(position));
                    }
                    searchAdapter.updateItems(searchParticipants);
                    updateInviteButton();
                } catch (Exception e) {
                    com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
                }
            }
        });
    }

    /**
     * Each call builds a new ComTran whose callback fills the search list, so replies never reach
     * this fragment's msgTrRecv, which handles only the group list.
     */
    private void requestSearch(String newText) {
        try{
            searchTran = new ComTran(getActivity(), new BizInterface() {
                @Override
                public void msgTrSend(String trcode) {
                }
                @Override
                public void msgTrRecv(String trcode, Object obj) {
                    try {
                        fillParticipantList(new TX_b2bccstm34_RES(getActivity(), obj, trcode), searchListView, searchAdapter, searchParticipants, rootView.findViewById(R.id.ll_SearchEmptyView));
                        rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                    } catch(Exception e) {
                        com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
                    }
                }
                @Override
                public void msgTrError(String trcode) throws Exception {
                    rootView.findViewById(R.id.searchProgressBar).setVisibility(View.GONE);
                }
                @Override
                public void msgTrCancel(String trcode) {}
            });
            // Turns off the shared error dialog for searches; on failure msgTrError only hides the
            // progress bar, leaving the empty search list in place.
            searchTran.setUseCommonExceptionDialog(false);
            // Shown before sending and hidden by either the reply or the error callback.
            rootView.findViewById(R.id.searchProgressBar).setVisibility(View.VISIBLE);
            TX_b2bccstm34_REQ b2bccstm34_req = new TX_b2bccstm34_REQ(getActivity(), "b2bccstm34");  // 그룹리스트 전송전문
            b2bccstm34_req.setUserId(BizPref.Config.getUserId(getActivity()));        // 사용자 아이디 설정
            b2bccstm34_req.setChannelId(BizPref.Config.getChannelId(getActivity()));              // 채널 아이디 설정
            b2bccstm34_req.setAppVersion(BizPref.Config.getAppVersion(getActivity())); 	     // 앱버전 설정
            b2bccstm34_req.setServerId(BizPref.Config.getPtlId(getActivity()));        // 서버 아이디 설정
            // Same request as the group list in msgTrSend, plus a search word that narrows the
            // groups returned.
            b2bccstm34_req.setUseYn("Y");

            b2bccstm34_req.setSearchWord(newText); // 검색어 설정
            searchTran.sendServiceTran("https://contacts.example/gw/ApiGate", "b2bccstm34", b2bccstm34_req.getSendMessage(), false);
        } catch(Exception e){
            com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
        }
    }
    /**
     * The adapter is built but not attached; the null adapter lets fillParticipantList attach it
     * on the first reply instead of calling updateItems on an adapter the list view does not show.
     */
    private void initGroupList() {
        groupParticipants = new ArrayList<>();
        groupAdapter = new ProfileAdapter(getActivity(), groupParticipants);
        groupAdapter.setChangeBadgeParticipantCountEventListener(badgeCountListener);
        groupAdapter.setSelectable(true);
        groupListView.setAdapter(null);
        ((TextView)rootView.findViewById(R.id.tv_EmptyMessage)).setText(getString(R.string.mycontact_group_list_empty));
        ((TextView)rootView.findViewById(R.id.tv_SearchEmptyMessage)).setText(getString(R.string.mycontact_group_search_list_empty));
    }
    /**
     * Called before each new search, so a late reply to an earlier word is cancelled and cannot
     * add rows to the new list.
     */
    private void resetSearchList() {
        if(searchTran != null) {
            searchTran.cancelRequest("b2bccstm34");
        }
        searchParticipants = new ArrayList<>();
        searchAdapter = new ProfileAdapter(getActivity(), searchParticipants);
        searchAdapter.setChangeBadgeParticipantCountEventListener(badgeCountListener);
        searchAdapter.setSelectable(true);
        searchListView.setAdapter(null);
    }

    /**
     * Appends to list rather than replacing it, so callers pass a freshly emptied list; each
     * returned group becomes one Participant with type "CG", the group id as user id and the group
     * name as user name.
     */
    private void fillParticipantList(TX_b2bccstm34_RES b2bccstm34_res, ListView listview, ProfileAdapter adapter, List list, View emptylist) {
        try {
            TX_b2bccstm34_RES_REC tx_b2bccstm34_res_rec = b2bccstm34_res.getRecordSet();
            // Walks the record set from the first row until isEOR, one Participant per row; an
            // empty reply adds nothing and the empty view is then shown.
            tx_b2bccstm34_res_rec.moveFirst();
            while (!tx_b2bccstm34_res_rec.isEOR()) {
                Participant participant = new Participant();
                participant.setUserId(tx_b2bccstm34_res_rec.getGroupId());
                participant.setUserName(tx_b2bccstm34_res_rec.getGroupName());
                participant.setUserName(tx_b2bccstm34_res_rec.getGroupName());
                participant.setParticipantType("CG");
                participant.setContactEmail("");
                participant.setSelected(false);
                list.add(participant);
                tx_b2bccstm34_res_rec.moveNext();
            }
            // A null adapter means this is the first reply since the list was reset, so the
            // adapter is attached; otherwise the adapter is told the list changed.
            if (listview.getAdapter() == null) {
                listview.setAdapter(adapter);
            } else {
                adapter.updateItems(list);
            }
            listview.setEmptyView(emptylist);
        } catch(Exception e){
            com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * i is one less than the selection size; for example, with three selected, i is 2, so the
     * label uses the third name and "2" for the others; with one, the single-name label is used;
     * with none, i is -1 and the button is hidden.
     */
    private void updateInviteButton() {
        inviteButton.setVisibility(View.VISIBLE);
        selectedParticipants = ((ParticipantSelectActivity)getActivity()).getSelectedParticipants();
        int i = selectedParticipants.size() - 1;
        if (i == 0) {
            inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_032), selectedParticipants.get(i).getUserName()));
        } else if(i > 0){
            inviteButton.setText(String.format(getString(R.string.PRJATTENDEE_A_033), selectedParticipants.get(i).getUserName(), Integer.toString(i)));
        }else if(selectedParticipants.isEmpty()) {
            inviteButton.setVisibility(View.GONE);
        }
    }

    public void openContactUserList() {
        ContactUserListFragment contactUserListFragment = new ContactUserListFragment();
        ((ParticipantSelectActivity)getActivity()).replaceFragment(contactUserListFragment, "contact_user_list_fragment");
        GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.CONTACT_USER_LIST);
    }

    /**
     * If anything is selected, a confirmation dialog offers to send the selection before leaving;
     * with nothing selected it switches to the contact user list at once.
     */
    public void onToggleUserClicked() {
        if(selectedParticipants.size() > 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setMessage(R.string.PRJATTENDEE_A_041);
            alertDialog.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The invitation is sent before the fragment is replaced, while getActivity()
                    // still returns the hosting activity.
                    sendInvitation();
                    openContactUserList();
                }
            });
            alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        } else {
            openContactUserList();
        }
    }

    /**
     * 그룹 목록과 검색 목록을 비운다.
     */
    public void clearLists() {
        // Null checks cover calls made before onViewCreated has built the lists and adapters.
        if(groupParticipants != null)
            groupParticipants.clear();
        if(groupAdapter != null)
            groupAdapter.updateItems(groupParticipants);
        if(searchParticipants != null)
            searchParticipants.clear();
        if(searchAdapter != null)
            searchAdapter.updateItems(searchParticipants);
    }

    /**
     * 선택된 참여자를 서버로 전송하고 선택 목록을 비운다.
     */
    public void sendInvitation() {
        try {

            // Copies the selection, then clears the list this fragment holds, so a second call
            // with nothing newly selected returns at the size check.
            ArrayList<Participant> tempList = new ArrayList();
            tempList.addAll(selectedParticipants);
            selectedParticipants.clear();
            ArrayList<ParticipantParam> mAddList = new ArrayList();
            for (Object aContactList : tempList) {
                Participant participant = (Participant) aContactList;
                //parameter list for server add
                mAddList.add(ContactUtils.toParticipantParam(participant));
            }

            PrintLog.printSingleLog("sds","add info size >> "+mAddList.size());
            // Nothing to send when the selection was empty.
            if (mAddList.size() == 0)
                return;
            TX_COLABO2_SENDIENCE_C001_REQ sendienceC001Req = new TX_COLABO2_SENDIENCE_C001_REQ(getActivity(), "COLABO2_SENDIENCE_C001");

            sendienceC001Req.setInttId(BizPref.Config.getPtlId(getActivity()));
            sendienceC001Req.setUserId(BizPref.Config.getUserId(getActivity()));
            // The project to invite to is the hosting activity's.
            sendienceC001Req.setSessionKey(((ParticipantSelectActivity) getActivity()).getColaboSrno());

            // Each receiver becomes one JSON object with RCVR_ID, RCVR_NM and RCVR_GB taken from
            // the ParticipantParam built above.
            JSONArray jsonArray = new JSONArray();
            for (ParticipantParam participant : mAddList) {
                JSONObject joinJsonObject = new JSONObject();
                joinJsonObject.put("RCVR_ID", participant.receiverId);
                joinJsonObject.put("RCVR_NM", participant.receiverName);
                joinJsonObject.put("RCVR_GB", participant.receiverType);
                jsonArray.put(joinJsonObject);

                PrintLog.printSingleLog("sds","participant.RCVR_ID >> "+participant.receiverId );
                PrintLog.printSingleLog("sds","participant.RCVR_NM >> "+participant.receiverName );
                PrintLog.printSingleLog("sds","participant.RCVR_GB >> "+participant.receiverType );
            }
            sendienceC001Req.setReceiverList(jsonArray);
            // The reply arrives at msgTrRecv, which ignores any trcode other than "b2bccstm34".
            mainTran.requestWithCommonUrl("COLABO2_SENDIENCE_C001", sendienceC001Req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Called when a participant is removed elsewhere; it is looked up with indexOf in both lists,
     * since the same entry may be shown in the group list and the search list.
     */
    public void deselectParticipant(Participant participant) {
        try {
            int idx = groupParticipants.indexOf(participant);
            if (idx >= 0) {
                groupParticipants.get(idx).setSelected(false);
                groupAdapter.updateItems(groupParticipants);
            }
            idx = searchParticipants.indexOf(participant);
            if (idx >= 0) {
                searchParticipants.get(idx).setSelected(false);
                searchAdapter.updateItems(searchParticipants);
            }
        } catch(Exception e){
            com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrRecv(String trcode, Object obj) {
        try {
            // Only the group list request is sent through mainTran; search replies go to the
            // callback built in requestSearch.
            if (trcode.equals("b2bccstm34")) {
                fillParticipantList(new TX_b2bccstm34_RES(getActivity(), obj, trcode), groupListView, groupAdapter, groupParticipants, rootView.findViewById(team.flow.ktflow.R.id.ll_EmptyView));
            }
        } catch (Exception e) {
            com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrSend(String trcode) {
        // Called directly from onViewCreated to build and send the group list request, not only as
        // a transaction callback.
        try {
            if (trcode.equals("b2bccstm34")) {
                TX_b2bccstm34_REQ b2bccstm34_req = new TX_b2bccstm34_REQ(getActivity(), trcode);  // 그룹리스트 전송전문
                b2bccstm34_req.setUserId(BizPref.Config.getUserId(getActivity()));        // 사용자 아이디 설정
                b2bccstm34_req.setChannelId(BizPref.Config.getChannelId(getActivity()));              // 채널 아이디 설정
                b2bccstm34_req.setAppVersion(BizPref.Config.getAppVersion(getActivity()));                // 앱버전 설정
                b2bccstm34_req.setServerId(BizPref.Config.getPtlId(getActivity()));        // 서버 아이디 설정
                b2bccstm34_req.setUseYn("Y");
                mainTran.sendServiceTran("https://contacts.example/gw/ApiGate", trcode, b2bccstm34_req.getSendMessage(), true);
            }
        } catch(Exception e){
            com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrCancel(String arg0) {
    }

    @Override
    public void msgTrError(String arg0) throws Exception {
    }

    /**
     * The inflated view is kept in rootView, because the listeners and callbacks look up views
     * through it after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.participant_select_activity_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            /************************************* Firebase Google Analytics ******************************************/
            firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            Bundle content = new Bundle();
            content.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(getActivity()));
            content.putString(FirebaseAnalytics.Param.ITEM_ID, "참여자선택-연락처그룹리스트");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, content);
            /**********************************************************************************************************/
            mainTran = new ComTran(getActivity(), this);  // 트랜젝션 생성

            groupListView = (ListView) rootView.findViewById(R.id.lv_participant);
            searchListView = (ListView) rootView.findViewById(R.id.lv_participantSearch);
            searchBar = (EditText) rootView.findViewById(R.id.searchBar);
            searchBar.addTextChangedListener(new SearchWordTextChanged(getActivity()));
            searchCloseLayout = (LinearLayout) rootView.findViewById(R.id.ll_SearchClose);
            searchCloseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires onTextChanged with an empty word, which swaps back
                    // to the group list.
                    searchBar.setText("");
                    searchCloseLayout.setVisibility(View.GONE);
                }
            });

            userToggleButton = (Button) rootView.findViewById(R.id.toggle_User);
            userToggleButton.setText(getString(R.string.text_contact_person));
            userToggleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.person_btn, 0, 0, 0);
            rootView.findViewById(R.id.toggle_User).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToggleUserClicked();
                }
            });
            inviteButton = (Button) rootView.findViewById(R.id.btn_InviteParticipant);
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ParticipantSelectActivity)getActivity()).inviteSelectedParticipants();
                }
            });

            // These calls need the list views found above, and the listeners need the lists these
            // create, so the order matters.
            initGroupList();
            resetSearchList();
            setGroupItemClickListener();
            setSearchItemClickListener();

            // Sent after the adapter and listeners are ready, so the reply fills a list that
            // already responds to taps.
            msgTrSend("b2bccstm34"); // 연락처 그룹리스트 요청

            // Sets the button from the selection the activity already holds, for example
            // participants picked in another fragment.
            updateInviteButton();
        } catch (Exception e) {
            com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(ContactGroupListFragment.this.getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Runs a new server search on every change of the text, with no delay between keystrokes.
     */
    class SearchWordTextChanged implements TextWatcher {
        private Activity activity;
        public SearchWordTextChanged(Activity activity) {
            this.activity = activity;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String searchWord = s.toString();
            // An empty word swaps back to the group list and redraws it; the last search list is
            // left as it was until the next search resets it.
            if(TextUtils.isEmpty(searchWord)){
                // 참여자 검색하는 기능 hide
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.VISIBLE);
                searchCloseLayout.setVisibility(View.GONE);
                groupAdapter.updateItems(groupParticipants);
            }
            else{
                rootView.findViewById(R.id.rl_ParticipantSearchList).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rl_ParticipantList).setVisibility(View.GONE);
                searchCloseLayout.setVisibility(View.VISIBLE);
                try {
                    // Reset comes first so the old reply is cancelled and the adapter detached
                    // before the new request is sent.
                    resetSearchList();
                    requestSearch(searchWord);
                } catch (Exception e) {
                    com.brilalin.bizplay.collabo.comm.util.ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
