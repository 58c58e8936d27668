package com.brilalin.bizplay.collabo.participant;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Invites contacts (contact groups, address-book users and phone contacts) to a project. Hosts
 * ContactGroupListFragment and ContactUserListFragment, which switch between each other, and keeps
 * the selection shared by both. The project comes in the COLABO_SRNO extra.
 */
public class ParticipantSelectActivity extends BaseActivity {

    private final ArrayList<Participant> selectedParticipants = new ArrayList<>();
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.people_fragment_container);
        setContentView(container);
        replaceFragment(new ContactGroupListFragment(), "contact_group_list_fragment");
    }

    /** The project the picked people are invited to. */
    public String getColaboSrno() {
        String srno = getIntent().getStringExtra("COLABO_SRNO");
        return srno == null ? "" : srno;
    }

    public void replaceFragment(Fragment fragment, String tag) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.people_fragment_container, fragment, tag).commit();
    }

    public ArrayList<Participant> getSelectedParticipants() {
        return selectedParticipants;
    }

    public void addSelectedParticipant(Participant participant) {
        if (!selectedParticipants.contains(participant)) selectedParticipants.add(participant);
    }

    public void removeSelectedParticipant(Participant participant) {
        selectedParticipants.remove(participant);
    }

    /** Sends the invitation of the picked people from the list on screen. */
    public void inviteSelectedParticipants() {
        if (currentFragment instanceof ContactGroupListFragment) {
            ((ContactGroupListFragment) currentFragment).sendInvitation();
        } else if (currentFragment instanceof ContactUserListFragment) {
            ((ContactUserListFragment) currentFragment).inviteSelectedParticipants();
        }
    }
}
