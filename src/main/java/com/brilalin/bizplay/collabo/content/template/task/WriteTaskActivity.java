/*
 * Hosts a WriteTaskFragment in fl_Container under the tag "WriteTaskFragment" and passes it the
 * events the activity receives. onCreate adds the fragment only when the fragment manager holds
 * none under that tag. Activity results, back presses and forwarded messages each look the
 * fragment up by that tag and hand it the event. The activity also owns one SubTaskDataProvider,
 * which other code gets through getDataProvider.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.databinding.WriteTaskActivityBinding;
import com.brilalin.sws.comm.debug.PrintLog;

public class WriteTaskActivity extends BaseActivity {

    private final String dataProviderTag = "data provider" ;
    private WriteTaskActivityBinding binding;
    private SubTaskDataProvider dataProvider = new SubTaskDataProvider() ;

    private void addWriteTaskFragment() {
        WriteTaskFragment oldFragment = (WriteTaskFragment) getSupportFragmentManager().findFragmentByTag("WriteTaskFragment");
        // After the activity is recreated, the fragment manager restores the fragment under this
        // tag, so this check stops a second copy from being added.
        if (oldFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_Container, new WriteTaskFragment(), "WriteTaskFragment");
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public SubTaskDataProvider getDataProvider() {
        return dataProvider ;
    }

    public void forwardToFragment(String message) {
        WriteTaskFragment fragment = (WriteTaskFragment) getSupportFragmentManager().findFragmentByTag("WriteTaskFragment") ;
        fragment.handleMessage(message) ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try{
            WriteTaskFragment writeTaskFragment = (WriteTaskFragment)getSupportFragmentManager().findFragmentByTag("WriteTaskFragment");
            // Every result the activity receives is passed on unchanged to the fragment. Any
            // failure in the lookup or the call is only logged.
            writeTaskFragment.onActivityResult(requestCode, resultCode, data);
        }
        catch ( Exception e ) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onBackPressed() {
        try{
            WriteTaskFragment writeTaskFragment = (WriteTaskFragment)getSupportFragmentManager().findFragmentByTag("WriteTaskFragment");
            // super.onBackPressed is never called, so the fragment's handleBack alone decides what
            // a back press does.
            writeTaskFragment.handleBack();
        }
        catch ( Exception e ) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.write_task_activity);

        addWriteTaskFragment();
    }
}
