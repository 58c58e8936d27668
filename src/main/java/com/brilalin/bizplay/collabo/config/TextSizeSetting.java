/*
 * Builds one radio button per size label at run time and checks the one matching the stored text
 * size type. On each change it stores the new label and a pixel size derived from
 * default_text_size, then resizes the preview. The preview always reads the size back from
 * BizPref, so it shows what was stored rather than a local value.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

/**
 * The text size of posts and replies (ConfigDisplaySetting's row): the chosen label is kept as the
 * text size type and its size in pixels as the text size, the two BizPref values the post and
 * reply views read. The default label is SETTING_A_105 at the default_text_size dimension.
 */
public class TextSizeSetting extends BaseActivity {

    /**
     * Scale factors matched by index to labels(): small, default, large, largest. Both arrays must
     * keep the same length and order, or the listener picks the wrong factor or goes out of range.
     */
    private static final float[] SCALES = {0.85f, 1f, 1.15f, 1.3f};

    private TextView tvPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_size_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle((TextView) findViewById(R.id.tvToolbarTitle), R.string.settings_text_size, theme);

        tvPreview = findViewById(R.id.tvTextSizePreview);
        RadioGroup group = findViewById(R.id.rgTextSize);
        String[] labels = labels();
        String current = BizPref.Config.getTextSizeType(this);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids are 1-based here and the listener subtracts 1 to get back to the index into
            // labels and SCALES.
            button.setId(i + 1);
            button.setText(labels[i]);
            group.addView(button);
            // The labels come from string resources, so a type stored while the app showed another
            // language matches none of them and no button starts checked.
            if (labels[i].equals(current)) button.setChecked(true);
        }
        // The listener is attached only after the loop, so checking the stored button above does
        // not write the prefs again.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            int index = checkedId - 1;
            // Example: with default_text_size at 40 px, "large" gives round(40 × 1.15) = 46 px and
            // "small" gives round(40 × 0.85) = 34 px.
            int size = Math.round(getResources().getDimensionPixelSize(R.dimen.default_text_size) * SCALES[index]);
            BizPref.Config.setTextSizeType(this, labels[index]);
            BizPref.Config.setTextSize(this, size);
            showPreview();
        });
        showPreview();
    }

    private String[] labels() {
        return new String[]{getString(R.string.settings_text_small), getString(R.string.SETTING_A_105),
                getString(R.string.settings_text_large), getString(R.string.settings_text_largest)};
    }

    private void showPreview() {
        // The stored size is already in pixels, so it is applied as px to avoid scaling it a
        // second time as sp.
        tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(this));
    }
}
