package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

/**
 * The user's ID card, opened by shaking the phone (BaseActivity.hearShake) when the ID-card switch
 * of ConfigEtcSetting is on. Closing it clears the "showing" flag so the next shake opens it again.
 */
public class IdcardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_activity);

        ((TextView) findViewById(R.id.tvName)).setText(BizPref.Config.getUserName(this));
        ((TextView) findViewById(R.id.tvCompany)).setText(BizPref.Config.getBsnnNm(this));
        ((TextView) findViewById(R.id.tvDepartment)).setText(BizPref.Config.getDvsnNm(this));
        ((TextView) findViewById(R.id.tvPosition)).setText(BizPref.Config.getJbclNm(this));
        Glide.with(this)
                .load(BizPref.Config.getProfilePhoto(this))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.user_thumb_80)
                .error(R.drawable.user_thumb_80)
                .into((ImageView) findViewById(R.id.ivMyPhoto));
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        BizPref.Config.setShowingIdCard(this, false);
        super.finish();
    }
}
