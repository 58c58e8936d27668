/*
 * Shows the org chart's divisions as one flat list, where each row's depth gives its tree level.
 * Rows come from the server one level per request and are inserted just below the opened row. The
 * adapter gets this fragment and the same participants list. The picked divisions live in the host
 * activity's list, which each newly loaded row is checked against. The done button hands the
 * selection back through the activity's completeSelection, so the host must be
 * ParticipantEmplSelectActivity.
 */
package com.brilalin.bizplay.collabo.participant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.participant.adapter.DvsnProfileAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DVSN_R001_RES_DVSN_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * The division tree of the org chart (FLOW_DVSN_R001, one level per request). A division opens
 * in place below its row, one level deeper; only divisions of status ED are listed.
 */
public class DvsnListFragment extends Fragment {

    /**
     * The flat tree in display order: a division's opened sub-tree follows its row directly, with
     * every row deeper than it, until the next row at its depth or shallower.
     */
    private final ArrayList<Participant> participants = new ArrayList<>();
    private DvsnProfileAdapter adapter;
    /**
     * Stays null until onViewCreated, so refreshList checks it before use.
     */
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.people_pick_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets this fragment as well as the list, and refreshList passes the same list
        // to it again after each change.
        adapter = new DvsnProfileAdapter(getActivity(), this, participants);
        ((ListView) view.findViewById(R.id.people_list)).setAdapter(adapter);
        emptyView = view.findViewById(R.id.people_empty);
        // The cast requires the host to be ParticipantEmplSelectActivity and fails with any other
        // activity.
        view.findViewById(R.id.people_done).setOnClickListener(v ->
                ((ParticipantEmplSelectActivity) getActivity()).completeSelection());
        // An empty code asks for the top level, shown at depth 0 and inserted at the start of the
        // list.
        loadDvsn("", 0, 0);
    }

    /** Loads the sub-divisions of dvsnCd ("" for the top) and inserts them at position. */
    private void loadDvsn(final String dvsnCd, final int depth, final int position) {
        try {
            TX_FLOW_DVSN_R001_REQ req = new TX_FLOW_DVSN_R001_REQ(getActivity(), "FLOW_DVSN_R001");
            req.setUserId(BizPref.Config.getUserId(getActivity()));
            req.setUserKey(BizPref.Config.getRgsnDttm(getActivity()));
            req.setDepartmentCode(dvsnCd);
            // The reply comes back later in this callback, so depth and position are captured as
            // finals and used only when the rows arrive.
            new ComTran(getActivity(), new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trNo, Object data) {
                    super.msgTrRecv(trNo, data);
                    try {
                        TX_FLOW_DVSN_R001_RES_DVSN_REC rec = new TX_FLOW_DVSN_R001_RES(getActivity(), data, trNo).getDvsnRec();
                        ArrayList<Participant> rows = new ArrayList<>();
                        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                            // Rows of any other status are dropped, so fewer rows may be shown
                            // than the server sent.
                            if (!"ED".equals(rec.getStatusCode())) continue;
                            Participant p = new Participant();
                            p.setParticipantType(Participant.TYPE_DVSN);
                            p.setDvsnCd(rec.getDvsnCd());
                            p.setDvsnNm(rec.getDvsnNm());
                            p.setUpperDvsnCd(rec.getUpperDvsnCd());
                            p.setStatusCode(rec.getStatusCode());
                            // A missing or empty employee count is stored as "0", so the row never
                            // shows a blank count.
                            p.setMemberCount(rec.getEmployeeCount() == null || rec.getEmployeeCount().isEmpty() ? "0" : rec.getEmployeeCount());
                            // Read by its raw column name, with no fallback, so it stays null if
                            // the reply lacks that column.
                            p.setSubDvsnCount(rec.getString("SUB_DVSN_CNT"));
                            p.setDepth(depth);
                            // Besides returning the flag, this puts the new row object into the
                            // activity's picked list in place of the old one.
                            p.setSelected(isSelectedDvsn(p));
                            rows.add(p);
                        }
                        // The position is clamped to the list size. With 5 rows and position 7,
                        // the new rows are appended at index 5, which avoids an
                        // IndexOutOfBoundsException.
                        participants.addAll(Math.min(position, participants.size()), rows);
                        refreshList();
                    } catch (Exception e) {
                        // A reply that fails to parse leaves the list and the screen as they were.
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("FLOW_DVSN_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Children go in at position and are drawn at depth. Opening the row at index 3 and depth 1 as
     * the class describes means passing 4 and 2.
     */
    public void expandDvsn(String dvsnCd, int depth, int position) {
        loadDvsn(dvsnCd, depth, position);
    }

    /** True when a division with the same code is already picked; p then takes its place in the picked list. */
    private boolean isSelectedDvsn(Participant p) {
        // The activity's list is changed here directly. Participant keeps Object's equals, so the
        // activity's remove finds a row only by identity, which is why the entry is swapped for
        // the row now on screen.
        ArrayList<Participant> picked = ((ParticipantEmplSelectActivity) getActivity()).getSelectedDvsnList();
        for (int i = 0; i < picked.size(); i++) {
            // A row with a null code never counts as picked.
            if (p.getDvsnCd() != null && p.getDvsnCd().equals(picked.get(i).getDvsnCd())) {
                picked.set(i, p);
                return true;
            }
        }
        return false;
    }

    /** Removes the rows below dvsnCd's row that lie deeper than it (its opened sub-tree). */
    public void collapseDvsn(String dvsnCd) {
        // Only the first row with that code is handled, because the loop breaks after it.
        for (int i = 0; i < participants.size(); i++) {
            if (!dvsnCd.equals(participants.get(i).getDvsnCd())) continue;
            int depth = participants.get(i).getDepth();
            // With depths [0,1,2,1,0], collapsing the row at index 0 removes the three rows after
            // it and stops at the next depth 0.
            while (i + 1 < participants.size() && participants.get(i + 1).getDepth() > depth) {
                participants.remove(i + 1);
            }
            break;
        }
        // The list is redrawn even when no row had that code.
        refreshList();
    }

    /** The opened sub-divisions of a (un)picked division follow it. */
    public void updateDvsnSelection(Participant participant, int position, boolean selected) {
        // Only the selected flags of the opened sub-tree change. The activity's picked list and
        // the adapter are not updated here, so the caller must do both.
        for (int i = position + 1; i < participants.size() && participants.get(i).getDepth() > participant.getDepth(); i++) {
            participants.get(i).setSelected(selected);
        }
    }

    public void refreshList() {
        adapter.setParticipants(participants);
        // The empty view shows only when there are no rows, for example while the first load is
        // still pending.
        if (emptyView != null) emptyView.setVisibility(participants.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
