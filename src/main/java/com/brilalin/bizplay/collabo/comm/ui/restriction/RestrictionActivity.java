package com.brilalin.bizplay.collabo.comm.ui.restriction;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

/**
 * The plan gate: a feature the user's plan does not include (large files, more storage, the video
 * meeting, ...) was asked for. Shows which one and why (RESTRICTION_IMAGE, RESTRICTION_NAME,
 * RESTRICTION_DESCRIPTION, or the video meeting's text when IS_VIDEO_MEET), and closes.
 */
public class RestrictionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restriction_activity);
        ImageView image = findViewById(R.id.iv_RestrictionImage);
        TextView name = findViewById(R.id.tv_RestrictionName);
        TextView description = findViewById(R.id.tv_RestrictionDescription);

        if (getIntent().getBooleanExtra("IS_VIDEO_MEET", false)) {
            name.setText(R.string.projects_restriction_video_meet);
            description.setText(R.string.projects_restriction_video_meet_description);
        } else {
            name.setText(getIntent().getStringExtra("RESTRICTION_NAME"));
            description.setText(getIntent().getCharSequenceExtra("RESTRICTION_DESCRIPTION"));
        }
        int imageRes = getIntent().getIntExtra("RESTRICTION_IMAGE", 0);
        if (imageRes != 0) image.setImageResource(imageRes);

        findViewById(R.id.tv_RestrictionClose).setOnClickListener(v -> finish());
    }
}
