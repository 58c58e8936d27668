/*
 * Shows a screen that lists reviews. On creation it sets up the toolbar and status bar, then sends
 * the COLABO2_REVIEW_R002 request with the stored user id and registration time. The reply
 * callback starts a new list, parses the response and copies each record into a ReviewParticipant
 * before installing a RecommendListAdapter. Failures at either stage show an error through
 * ErrorUtils, and the write button opens CreateReviewWriteDialog.
 */
package com.brilalin.bizplay.collabo.review;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.create.dialog.CreateReviewWriteDialog;
import com.brilalin.bizplay.collabo.review.adapter.RecommendListAdapter;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_R002_RES_REC;

import java.util.ArrayList;
import java.util.List;

public class ReviewListActivity extends BaseActivity {

    /**
     * The toolbar id comes from team.flow.ktflow.R while the other ids use this package's R;
     * ButterKnife.bind in onCreate fills these fields.
     */
    @BindView(team.flow.ktflow.R.id.toolbar)
    Toolbar tbReview;
    @BindView(R.id.reviewList)
    ListView lvReviewList;
    @BindView(R.id.btnWriteReview)
    Button btnWriteReview;

    /**
     * Recreated on each reply; while it is null, showReviewList returns without touching the view.
     */
    private List<ReviewParticipant> reviewParticipants;

    private void requestReviewList() {
        try {
            // 추천인 목록 요청
            TX_COLABO2_REVIEW_R002_REQ req = new TX_COLABO2_REVIEW_R002_REQ(this,"COLABO2_REVIEW_R002");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            // The list is filled only inside this callback, so the screen stays empty until the
            // reply arrives.
            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trcode, Object data) {
                    super.msgTrRecv(trcode, data);

                    try {
                        // A new list per reply keeps a repeated reply from appending to the
                        // earlier rows.
                        reviewParticipants = new ArrayList<>();
                        TX_COLABO2_REVIEW_R002_RES res = new TX_COLABO2_REVIEW_R002_RES(ReviewListActivity.this, data, trcode);
                        showReviewList(res.getRecord());
                    } catch (Exception e) {
                        ErrorUtils.showError(ReviewListActivity.this, "오류가 발생하였습니다", e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_REVIEW_R002", req.getSendMessage(), true);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Reads records through a cursor: moveFirst rewinds, then each pass copies seven fields and
     * moveNext advances until isEOR. If the cursor already reports end, the method returns before
     * setAdapter and the ListView keeps whatever adapter it had.
     */
    private void showReviewList(TX_COLABO2_REVIEW_R002_RES_REC recommendList) throws Exception {
        if (reviewParticipants == null) {
            return;
        }

        if (recommendList == null) {
            return;
        }

        if (recommendList.isEOR()) {
            return;
        }

        recommendList.moveFirst();
        while (!recommendList.isEOR()) {
            ReviewParticipant friend = new ReviewParticipant();
            friend.setCompany(recommendList.getCompany());
            friend.setName(recommendList.getName());
            friend.setDepartment(recommendList.getDepartment());
            friend.setPhotoUrl(recommendList.getPhotoUrl());
            friend.setRelation(recommendList.getRelation());
            friend.setPoint(recommendList.getPoint());
            friend.setContent(recommendList.getContent());
            reviewParticipants.add(friend);
            recommendList.moveNext();
        }

        // The adapter is set once after the loop, so all rows appear together; for example, three
        // records give three rows.
        lvReviewList.setAdapter(new RecommendListAdapter(this, reviewParticipants));
    }

    private void openWriteReviewDialog() {
        CreateReviewWriteDialog dialog = new CreateReviewWriteDialog(this);
        dialog.showDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_list_activity);
        ButterKnife.bind(this);

        setSupportActionBar(tbReview);

        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(R.string.MORE_A_017);
        }

        // setStatusBarColor exists only from API 21, and the color is drawn only when the window
        // has FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flag is added first.
        if (Build.VERSION.SDK_INT >= 21) { // 21 = 롤리팝.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Runs after ButterKnife.bind, because showReviewList later uses lvReviewList.
        requestReviewList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The binding class routes btnWriteReview clicks here, and each click opens a new dialog.
     */
    @OnClick({R.id.btnWriteReview})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnWriteReview:
                openWriteReviewDialog();
                break;
        }
    }
}
