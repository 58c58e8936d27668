/*
 * Holds the member selection for TaskChargerFragment: taps reach toggleParticipant, and
 * toggleParticipant and clearSelection both fire the one registered listener so the list can
 * redraw. setSelectedParticipants seeds both the live selection and a snapshot of it.
 * completeSelection compares the two by user ID and returns the result. Members are compared by
 * user ID throughout, not by object identity.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Picks the assignees of a task (or the attendees of a schedule) among the project's members.
 * TaskChargerFragment lists the members; this screen holds the picked ones and returns them under
 * its simple class name, with INSERT_LIST/DELETE_LIST against the ones it was opened with.
 */
public class TaskChargerSelectActivity extends BaseActivity {

    /**
     * Live selection, changed by toggleParticipant and clearSelection.
     */
    private final ArrayList<Participant> selectedParticipants = new ArrayList<>();
    /**
     * Snapshot of the selection as last seeded. Toggling never changes it, so completeSelection
     * can tell what was added and what was removed.
     */
    private final ArrayList<Participant> initialParticipants = new ArrayList<>();
    private Runnable onSelectionChangedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.people_fragment_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.people_fragment_container, new TaskChargerFragment(), TaskChargerFragment.TAG).commit();
        }
    }

    public void setSelectedParticipants(ArrayList<Participant> participants) {
        selectedParticipants.clear();
        initialParticipants.clear();
        if (participants != null) {
            selectedParticipants.addAll(participants);
            initialParticipants.addAll(participants);
        }
    }

    public ArrayList<Participant> getSelectedParticipants() {
        return selectedParticipants;
    }

    public void setOnSelectionChangedListener(Runnable listener) {
        this.onSelectionChangedListener = listener;
    }

    /** Picks or unpicks a member (matched by user ID). */
    public void toggleParticipant(Participant participant) {
        // Matching by user ID lets a fresh Participant object from the member list unpick an entry
        // seeded from the caller. A participant whose user ID is null is never found, so toggling
        // it always adds it.
        Participant found = find(selectedParticipants, participant.getUserId());
        if (found != null) {
            selectedParticipants.remove(found);
            participant.setSelected(false);
        } else {
            participant.setSelected(true);
            selectedParticipants.add(participant);
        }
        notifySelectionChanged();
    }

    public void clearSelection() {
        for (Participant p : selectedParticipants) {
            p.setSelected(false);
        }
        selectedParticipants.clear();
        notifySelectionChanged();
    }

    /** Returns the picked members to the caller and closes. */
    public void completeSelection() {
        // Example: opened with A and B and left with B and C, the main list is B and C,
        // INSERT_LIST is C and DELETE_LIST is A.
        ArrayList<Participant> inserted = new ArrayList<>();
        ArrayList<Participant> deleted = new ArrayList<>();
        for (Participant p : selectedParticipants) {
            if (find(initialParticipants, p.getUserId()) == null) inserted.add(p);
        }
        for (Participant p : initialParticipants) {
            if (find(selectedParticipants, p.getUserId()) == null) deleted.add(p);
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName(), selectedParticipants);
        data.putParcelableArrayListExtra("INSERT_LIST", inserted);
        data.putParcelableArrayListExtra("DELETE_LIST", deleted);
        // The sub-task row position is echoed back only when the caller sent one.
        if (getIntent().hasExtra("SUB_TASK_ITEM_POSITION")) {
            data.putExtra("SUB_TASK_ITEM_POSITION", getIntent().getIntExtra("SUB_TASK_ITEM_POSITION", -1));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void notifySelectionChanged() {
        if (onSelectionChangedListener != null) onSelectionChangedListener.run();
    }

    /**
     * Returns the first entry with that user ID, or null; entries with a null user ID never match.
     */
    private static Participant find(ArrayList<Participant> list, String userId) {
        for (Participant p : list) {
            if (p.getUserId() != null && p.getUserId().equals(userId)) return p;
        }
        return null;
    }
}
