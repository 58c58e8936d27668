/*
 * Builds an AlertDialog from create_review_write_dialog each time showDialog is called. Done
 * checks the text, then builds the request from ProjectManager.request and adds the relation,
 * point and text. It sends COLABO2_REVIEW_C001 and shows a toast when the reply arrives. Close has
 * no handler and only closes the dialog.
 */
package com.brilalin.bizplay.collabo.create.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.project.ProjectManager;

import java.util.HashMap;

/**
 * Writes a recommendation (from the review list): how the user knows the person, a point from 1 to 5
 * and the text, sent with COLABO2_REVIEW_C001. An empty text is not sent.
 */
public class CreateReviewWriteDialog {

    private final Activity activity;

    public CreateReviewWriteDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // A new view is inflated on each call, so nothing typed before carries over.
        View view = View.inflate(activity, R.layout.create_review_write_dialog, null);
        EditText relation = view.findViewById(R.id.et_Howtoknow);
        RatingBar point = view.findViewById(R.id.rb_ReviewPoint);
        EditText content = view.findViewById(R.id.et_Memo);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.projects_write_review)
                .setView(view)
                .setPositiveButton(R.string.projects_done, (dialog, which) -> {
                    String text = content.getText().toString().trim();
                    // On empty text only a toast is shown; the dialog still closes, since
                    // AlertDialog buttons dismiss after their handler runs.
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(activity, R.string.projects_review_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    HashMap<String, Object> data = ProjectManager.request(activity);
                    data.put("RELATION", relation.getText().toString().trim());
                    // The rating is rounded and kept at 1 or more: 0 gives "1", 3.5 gives "4", 2.4
                    // gives "2".
                    data.put("POINT", String.valueOf(Math.max(1, Math.round(point.getRating()))));
                    data.put("CNTN", text);
                    ProjectManager.send(activity, "COLABO2_REVIEW_C001", data, true,
                            recv -> Toast.makeText(activity, R.string.projects_review_sent, Toast.LENGTH_SHORT).show());
                })
                .setNegativeButton(R.string.projects_close, null)
                .show();
    }
}
