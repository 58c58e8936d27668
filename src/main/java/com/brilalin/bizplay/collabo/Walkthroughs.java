/*
 * Pages through three title-and-description pairs in a ViewPager, with a row of dots below that
 * dims every dot but the current one. Pages are inflated on demand and removed when the pager
 * drops them. Either button starts the next screen and ends this one with RESULT_OK. The log-in
 * path copies a non-empty domain extra from this activity's intent.
 */
package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.databinding.WalkthroughsBinding;
import com.brilalin.bizplay.collabo.databinding.WalkthroughsFragmentBinding;
import com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity;

/**
 * The first-run screen: a few pages that present the app, then sign-up or log-in. A "domain" extra
 * (from a team link) is handed on to the log-in screen.
 */
public class Walkthroughs extends BaseActivity {

    /**
     * One row per page: the title string id, then the description string id. The page count and
     * the dot count both come from its length, so adding a row adds a page and a dot.
     */
    private static final int[][] PAGES = {
            {R.string.WALKTHROUGH_TITLE_1, R.string.WALKTHROUGH_DESC_1},
            {R.string.WALKTHROUGH_TITLE_2, R.string.WALKTHROUGH_DESC_2},
            {R.string.WALKTHROUGH_TITLE_3, R.string.WALKTHROUGH_DESC_3},
    };

    private WalkthroughsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.walkthroughs);

        binding.vpWalkthrough.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page's root view itself is the key that instantiateItem returns, so an
                // identity comparison matches it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                WalkthroughsFragmentBinding page = WalkthroughsFragmentBinding.inflate(getLayoutInflater(), container, false);
                page.tvTitle.setText(PAGES[position][0]);
                page.tvDescription.setText(PAGES[position][1]);
                // The pager expects instantiateItem to add the view to the container itself;
                // without this the page stays blank.
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pairs with the addView above, so pages the pager lets go do not pile up in the
                // container.
                container.removeView((View) object);
            }
        });
        for (int i = 0; i < PAGES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.round_circle_gray_23dp);
            // Size and margins are raw pixels, not dp, so the dots look smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
            params.setMargins(8, 0, 8, 0);
            binding.llIndicator.addView(dot, params);
        }
        // The listener below fires only on page changes, so the first dot is lit here by hand.
        showIndicator(0);
        binding.vpWalkthrough.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });

        binding.btnSignUp.setOnClickListener(v -> open(new Intent(this, SelectSignTypeActivity.class)));
        binding.tvLogin.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginByAll.class);
            // Read from this activity's intent at the moment of the tap; an absent or empty domain
            // is not passed on.
            String domain = getIntent().getStringExtra("domain");
            if (!TextUtils.isEmpty(domain)) intent.putExtra("domain", domain);
            open(intent);
        });
    }

    private void showIndicator(int position) {
        for (int i = 0; i < binding.llIndicator.getChildCount(); i++) {
            // The current dot is fully opaque and the others are at 30%; a position past the last
            // dot leaves them all dimmed.
            binding.llIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }

    private void open(Intent intent) {
        startActivity(intent);
        // The result is set before finish so the caller sees RESULT_OK, and this screen leaves the
        // back stack.
        setResult(RESULT_OK);
        finish();
    }
}
