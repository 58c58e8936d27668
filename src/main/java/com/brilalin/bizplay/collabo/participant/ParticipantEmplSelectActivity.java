/*
 * Hosts DvsnListFragment and keeps the list of picked divisions, which the fragment reads and
 * changes through getSelectedDvsnList. completeSelection returns that list as the result and
 * closes the screen.
 */
package com.brilalin.bizplay.collabo.participant;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Picks whole divisions of the org chart (DvsnListFragment) to invite to a project; returns them as
 * an ArrayList of Participant under this screen's simple class name.
 */
public class ParticipantEmplSelectActivity extends BaseActivity {

    /**
     * Returned by reference, so the fragment's changes to it land here directly.
     */
    private final ArrayList<Participant> selectedDvsnList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.people_fragment_container);
        setContentView(container);
        // The fragment is added on first creation only, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.people_fragment_container, new DvsnListFragment()).commit();
        }
    }

    public ArrayList<Participant> getSelectedDvsnList() {
        return selectedDvsnList;
    }

    public void addSelectedDvsn(Participant participant) {
        // contains compares by identity, since Participant keeps Object's equals, so two objects
        // with the same division code can both be added.
        if (!selectedDvsnList.contains(participant)) selectedDvsnList.add(participant);
    }

    public void removeSelectedDvsn(Participant participant) {
        selectedDvsnList.remove(participant);
    }

    public void completeSelection() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName(), selectedDvsnList);
        setResult(RESULT_OK, data);
        finish();
    }
}
