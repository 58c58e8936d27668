package com.brilalin.bizplay.collabo.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * The app's image picker (ACTION_MULTIPLE_PICK / ACTION_SINGLE_PICK, from posts, replies, chat and project
 * creation): the device's images, newest first, in ImageSelectFragment's grid; at most "cnt" (20 at most) may
 * be picked. The picked paths go back to the caller as "all_path", in picking order.
 */
public class ImageMultiSelectActivity extends BaseActivity implements ImageSelectFragment.ImageSelectFragmentListener {

    public static final int MAX_IMAGES = 20;
    private static final int REQUEST_CUSTOM = 7001;

    private TextView tvCount;
    private TextView tvDone;
    private int maxCount;
    private ImageSelectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_multi_select_activity);
        tvCount = findViewById(R.id.tv_SelectCount);
        tvDone = findViewById(R.id.tv_SelectDone);
        maxCount = Math.max(0, Math.min(MAX_IMAGES, getIntent().getIntExtra("cnt", MAX_IMAGES)));
        findViewById(R.id.iv_SelectBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_SelectQuality).setOnClickListener(v -> new SelectImageQualityDialog(this).show());
        tvDone.setOnClickListener(v -> fragment.confirmSelection());
        setSelectedCount(0);

        Bundle args = new Bundle();
        args.putStringArray(ImageSelectFragment.EXTRA_IMAGE_PATHS, deviceImages());
        args.putInt("MAX_CNT", maxCount);
        fragment = new ImageSelectFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_SelectContainer, fragment).commit();
    }

    /** The paths of the device's images (media store), newest first. */
    private String[] deviceImages() {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) paths.add(path);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return paths.toArray(new String[0]);
    }

    /** Where the grid keeps its items, for ImageCustomActivity to page through. */
    public Collabo getSelectItemHolder() {
        return getCollabo();
    }

    public void setSelectedCount(int count) {
        tvCount.setText(count + "/" + maxCount);
    }

    public void updateSelectedCount(int count) {
        setSelectedCount(count);
    }

    public void setDoneButtonEnabled(boolean enabled) {
        tvDone.setEnabled(enabled);
    }

    /** Opens the picked images (and the tapped one) in the editor; its SELECT_IMAGE result ends the pick. */
    public void showImageDetail(int position) {
        // The grid's own list: picking order, with the editor's edited copies written into it.
        getCollabo().setCollaboGallerySelectPositionList(fragment.selectedPaths);
        Intent it = new Intent(this, ImageCustomActivity.class);
        it.putExtra("POSITION", position);
        startActivityForResult(it, REQUEST_CUSTOM);
    }

    /** The quality the uploads are scaled to was chosen (kept in BizPref by the dialog). */
    public void onImageQualitySelected(String quality) {
        PrintLog.printSingleLog("ImageMultiSelectActivity", "image quality >> " + quality);
    }

    @Override
    public void onSelectionDone(String[] paths) {
        setResult(RESULT_OK, new Intent().putExtra("all_path", paths));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOM && resultCode == RESULT_OK && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("SELECT_IMAGE");
            if (picked != null) onSelectionDone(picked.toArray(new String[0]));
        }
    }
}
