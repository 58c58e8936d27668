/*
 * Shows one profile photo full screen, loaded from the path or URL in the intent extra
 * "PRFL_PHTG", with pinch zoom and a top menu bar that can be hidden. onCreate binds the views,
 * paints the status bar black, turns off fling-back on the swipe layout and starts a Glide load
 * into ivUserPhoto. Only after the image has loaded does it attach a PhotoViewAttacher, whose tap
 * callbacks toggle the top bar. A change of orientation also shows or hides the bar, and the close
 * button finishes the activity.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.custom.library.ui.SwipeBack.SwipeBackLayout;
import com.brilalin.bizplay.collabo.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ProfilePhotoViewer extends BaseActivity {

    @BindView(R.id.ivUserPhoto)
    ImageView ivUserPhoto;

    /**
     * Taps and orientation changes both write this bar's visibility, so whichever ran last decides
     * whether it is shown.
     */
    @BindView(R.id.topMenuBar)
    RelativeLayout topMenuBar;

    @BindView(R.id.swipe_layout)
    SwipeBackLayout swipeBackLayout;

    /**
     * Null until the first successful image load, and it stays null if the load fails, so zoom and
     * tap toggling are not available then.
     */
    private PhotoViewAttacher photoViewAttacher;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;

        // Portrait shows the bar again and landscape hides it; any other orientation value leaves
        // it as it was.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            topMenuBar.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topMenuBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_photo_viewer);
        ButterKnife.bind(this);

        // The status bar colour can only be set from API 21 on; older devices keep the bar their
        // theme gives them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF000000);
        }

        swipeBackLayout.setEnableFlingBack(false);

        // If the extra is absent or empty, nothing is loaded and the image view keeps what the
        // layout gave it.
        String prflPhtg = getIntent().getStringExtra("PRFL_PHTG");

        if(!TextUtils.isEmpty(prflPhtg)) {
            // DiskCacheStrategy.DATA keeps the downloaded source data on disk rather than the
            // resized result.
            Glide.with(this)
                    .load(prflPhtg)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's default handling, and
                            // no attacher is created.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The attacher is created only on a successful load, and it allows
                            // zoom up to 12 times.
                            photoViewAttacher = new PhotoViewAttacher(ivUserPhoto);
                            photoViewAttacher.setMaximumScale(12.0f);
                            photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                                @Override
                                public void onPhotoTap(View view, float x, float y) {
                                    // This listener and the view-tap listener both toggle the bar,
                                    // so a tap on the photo or around it hides or shows the bar.
                                    if (topMenuBar.getVisibility() == View.VISIBLE) {
                                        topMenuBar.setVisibility(View.GONE);
                                    } else {
                                        topMenuBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                                @Override
                                public void onViewTap(View view, float x, float y) {
                                    if (topMenuBar.getVisibility() == View.VISIBLE) {
                                        topMenuBar.setVisibility(View.GONE);
                                    } else {
                                        topMenuBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            // Returning false lets Glide still place the drawable into ivUserPhoto
                            // itself.
                            return false;
                        }
                    })
                    .into(ivUserPhoto);
        }
    }

    @OnClick({
            R.id.btnClose
    })
    public void viewOnClick(View v){
        // Only btnClose is routed here by the @OnClick list.
        switch (v.getId()){
            case R.id.btnClose:
                finish();
                break;
        }
    }
}
