/*
 * Hosts the to-do editor fragment on the content view and connects it to the activity. The
 * fragment gets the launching extras as its arguments. A successful assignee pick under request
 * 4095 goes to the fragment's applyAssistantResult. The system back key is turned into a click on
 * the fragment's own back view.
 */
package com.brilalin.bizplay.collabo.content.template.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;

/**
 * Writes, edits or copies a to-do post: hosts WriteToDoFragment, keeps the items it edits, hands it
 * the assignee picked in SelectableAssistantList (request 4095) and routes back to its back button.
 */
public class WriteToDoActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "WriteToDoFragment";
    private static final int ASSISTANT_REQUEST_CODE = 4095;

    /**
     * One list per activity instance; getDataProvider hands out this same object.
     */
    private final ToDoDataProvider dataProvider = new ToDoDataProvider();

    public ToDoDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the tagged fragment, so adding only when
        // it is absent keeps a single copy.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            // commitNow lets fragment() find the fragment as soon as onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragmentFor(getIntent()), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    /** The fragment reads its project (Extra_DetailView) from its arguments: the writer's extras. */
    private static WriteToDoFragment fragmentFor(Intent intent) {
        WriteToDoFragment fragment = new WriteToDoFragment();
        // With no extras the fragment still gets an empty Bundle rather than null arguments.
        fragment.setArguments(intent.getExtras() == null ? new Bundle() : intent.getExtras());
        return fragment;
    }

    private WriteToDoFragment fragment() {
        return (WriteToDoFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes, a null intent or a missing fragment are all
        // ignored.
        if (requestCode == ASSISTANT_REQUEST_CODE && resultCode == RESULT_OK && data != null && fragment() != null) {
            fragment().applyAssistantResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        View back = findViewById(R.id.rl_Back);
        if (fragment() != null && back != null) {
            // Reuses the fragment's handling of its back view, so the key and the on-screen button
            // act alike; if either the fragment or that view is missing, the default back applies.
            fragment().onViewClick(back);
        } else {
            super.onBackPressed();
        }
    }
}
