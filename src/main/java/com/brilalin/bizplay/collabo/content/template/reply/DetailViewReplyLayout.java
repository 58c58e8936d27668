/*
 * Shows a compact preview of up to two replies inside a LinearLayout, with like and unlike
 * controls for each row. Callers set the total count text with setReplyCount, then pass the items
 * to setReplyData, which inflates the preview layout once, caches its child views and calls
 * bindReplyViews to fill the two fixed rows. The "more" view depends on the count text, and the
 * rows depend on the list, so the count should be set before the data for the "more" view to
 * match. A tap on a like icon goes through sendReplyEmt, which sends a request through ComTran.
 * When the response arrives, it updates the item, that row's icons and count, and a DetailView
 * host if there is one.
 */
package com.brilalin.bizplay.collabo.content.template.reply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_RES;

import java.util.ArrayList;

/**
 * Holds one inflated preview view and rebinds it in place on each setReplyData call, so repeated
 * binding reuses the same child views instead of adding new ones.
 */
public class DetailViewReplyLayout extends LinearLayout {
    /**
     * Host activity used for inflation, Glide loads, preferences, network requests and starting
     * the reaction list; every constructor sets it through initActivity.
     */
    private Activity            activity;
    /**
     * Null until the first setReplyData call, which uses that null check to inflate this view and
     * add it exactly once.
     */
    private View                replyView;
    /**
     * Total count kept as the caller's text and parsed on each read by getReplyCount; it is
     * independent of how many items are in replyItems.
     */
    private String              replyCountText;
    /**
     * The click handlers and pre-draw listeners created in bindReplyViews read this field when
     * they fire, so they see whatever list was set last, not the list present at binding time.
     */
    private ArrayList<PostViewReplyItem> replyItems;
    /**
     * Filled once when the preview is inflated; every later bind writes into these same views.
     */
    private ReplyViewHolder     viewHolder = new ReplyViewHolder();
    /**
     * Attached to the preview root on every bind; setOnClickListener below can replace it.
     */
    private OnClickListener     clickListener = new DetailViewOnClickListener();

    /**
     * Fields ending in 1 belong to the first preview row and fields ending in 2 to the second. In
     * each row, setReplyEmtLike1 or setReplyEmtLike2 keeps exactly one of the two like icons
     * visible.
     */
    private class ReplyViewHolder
    {
        private View            rootView;
        private TextView        moreView;

        private LinearLayout    reply1Layout;
        private ImageView       userPhoto1;
        private TextView        replyContent1;
        private LinearLayout    replyContentLayout1;
        private LinearLayout    replyFileLayout1;
        private TextView        writeDateTime1;
        private TextView        writerName1;
        /**
         * Visible when the reply is not liked; a tap sends a like request with likes "1".
         */
        private ImageView       replyLike1;
        /**
         * Visible when the reply is already liked; a tap sends the cancel request with likes "0".
         */
        private ImageView       replyLikes1;
        private TextView        replyEmtCnt1;

        private LinearLayout    reply2Layout;
        private ImageView       userPhoto2;
        private TextView        replyContent2;
        private LinearLayout    replyContentLayout2;
        private LinearLayout    replyFileLayout2;
        private TextView        writeDateTime2;
        private TextView        writerName2;
        private ImageView       replyLike2;
        private ImageView       replyLikes2;
        private TextView        replyEmtCnt2;
    }

    public class DetailViewOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

        }
    }

    public DetailViewReplyLayout(Context context) {
        super(context);
        initActivity(context);
    }

    public DetailViewReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActivity(context);
    }

    public DetailViewReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initActivity(context);
    }

    /**
     * The context is cast to Activity, so building this view with a non-Activity context throws a
     * ClassCastException in every constructor.
     */
    public void initActivity(Context context){
        this.activity = (Activity) context;
    }


    /**
     * replyCount 초기값 설정
     * @param replyCount
     */
    public void setReplyCount(String replyCount){
        replyCountText = replyCount;
    }

    /**
     * replyCount 값 return
     */
    public int getReplyCount(){
        // For example, "12" gives 12. A null, empty or non-numeric value such as "abc" throws, the
        // exception is swallowed, and the method returns 0, which hides the "more" view.
        try{
            return Integer.parseInt(replyCountText);
        }catch (Exception ex){
        }
        return 0;
    }


    /**
     * Reply 정보 설정
     */
    public void setReplyData(ArrayList<PostViewReplyItem> items){
        // The list is stored before inflating and binding because the listeners created in
        // bindReplyViews read this field later.
        this.replyItems = items;
        if(replyView == null){
            // Inflated with no parent so the view gets no layout params from a container; it is
            // attached by addView further down.
            replyView = View.inflate(activity, R.layout.content_template_reply_simpleview_layout, null);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            replyView.setLayoutParams(rlp);

            viewHolder.rootView                 = replyView.findViewById(R.id.ll_root);
            viewHolder.moreView                 = replyView.findViewById(R.id.more_view);

            viewHolder.reply1Layout             = replyView.findViewById(R.id.ll_reply1);
            viewHolder.reply2Layout             = replyView.findViewById(R.id.ll_reply2);

            viewHolder.userPhoto1               = replyView.findViewById(R.id.iv_UserPhoto1);
            viewHolder.userPhoto2               = replyView.findViewById(R.id.iv_UserPhoto2);

            viewHolder.replyContent1            = replyView.findViewById(R.id.tv_ReplyContent1);
            viewHolder.replyContentLayout1      = replyView.findViewById(R.id.ll_ReplyContent1);
            viewHolder.replyFileLayout1         = replyView.findViewById(R.id.ll_ReplyFileContent1);
            viewHolder.replyFileLayout2         = replyView.findViewById(R.id.ll_ReplyFileContent2);

            viewHolder.replyContent2            = replyView.findViewById(R.id.tv_ReplyContent2);
            viewHolder.replyContentLayout2      = replyView.findViewById(R.id.ll_ReplyContent2);

            viewHolder.writeDateTime1           = replyView.findViewById(R.id.tv_WriteDateTime1);
            viewHolder.writeDateTime2           = replyView.findViewById(R.id.tv_WriteDateTime2);

            viewHolder.writerName1              = replyView.findViewById(R.id.tv_WriterName1);
            viewHolder.writerName2              = replyView.findViewById(R.id.tv_WriterName2);

            viewHolder.replyLike1               = replyView.findViewById(R.id.iv_ReplyLike1);
            viewHolder.replyLike2               = replyView.findViewById(R.id.iv_ReplyLike2);

            viewHolder.replyLikes1              = replyView.findViewById(R.id.iv_ReplyLikes1);
            viewHolder.replyLikes2              = replyView.findViewById(R.id.iv_ReplyLikes2);

            viewHolder.replyEmtCnt1             = replyView.findViewById(R.id.tv_ReplyEmtCnt1);
            viewHolder.replyEmtCnt2             = replyView.findViewById(R.id.tv_ReplyEmtCnt2);

            // Unless the stored text size type equals the SETTING_A_105 string, both reply bodies
            // take the preference text size in raw pixels. This is applied only once, at
            // inflation, so a later preference change does not reach an already inflated preview.
            if (!BizPref.Config.getTextSizeType(activity).equals(activity.getString(R.string.SETTING_A_105))) {
                viewHolder.replyContent1.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
                viewHolder.replyContent2.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
            }

            this.addView(replyView);
        }

        // Runs on every call, including the first, so new data always reaches the cached views.
        bindReplyViews();
    }

    /**
     * 답글 View binding
     */
    public void bindReplyViews() {
        // An empty or null list hides the whole block and returns before any row is touched, so
        // the row contents from an earlier bind stay as they were under the hidden root.
        if(replyItems == null || replyItems.size() == 0){
            viewHolder.rootView.setVisibility(View.GONE);
            return;
        }else{
            viewHolder.rootView.setVisibility(View.VISIBLE);
            // The total count, not the list size, decides this. With a count of "5" and two items,
            // both rows and the "more" view show; with "2" the "more" view is hidden.
            if(getReplyCount() > 2){
                viewHolder.moreView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.moreView.setVisibility(View.GONE);
            }
        }

        // Both rows are reset first so a second row from an earlier, longer list does not stay
        // visible when the new list has only one item.
        viewHolder.reply1Layout.setVisibility(View.GONE);
        viewHolder.reply2Layout.setVisibility(View.GONE);

        viewHolder.rootView.setOnClickListener(clickListener);

        // Only indexes 0 and 1 are bound; the loop stops at the third item, so extra items are
        // never shown.
        for(int i=0; i<replyItems.size(); i++){
            if(i >= 2){
                break;
            }

            if(i == 0){
                viewHolder.reply1Layout.setVisibility(View.VISIBLE);
                // Loads the writer photo cropped by CircleTransform, and shows the circular person
                // icon while loading and on failure.
                Glide.with(activity)
                .load(replyItems.get(i).getUserPhotoUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(viewHolder.userPhoto1);

                // An empty body hides the text view, but the attachment and file areas below are
                // still decided separately.
                if(TextUtils.isEmpty(replyItems.get(i).getReplyContent())){
                    viewHolder.replyContent1.setVisibility(View.GONE);
                }else{
                    viewHolder.replyContent1.setVisibility(View.VISIBLE);
                }

                // With exactly one item, the body text is set on the next draw of this row. With
                // two items, the second row's listener sets both bodies instead.
                if(replyItems.size() == 1){
                    viewHolder.replyContent1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself on its first call, so the text is set
                            // once per bind rather than on every frame.
                            viewHolder.replyContent1.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (replyItems.size() == 1) {
                                // Line separators are replaced with spaces so the preview shows
                                // the reply as a single run of text, and the result then passes
                                // through UIUtils.Mention.applyMention.
                                String text = replyItems.get(0).getReplyContent().replaceAll(System.getProperty("line.separator"), " ");
                                SpannableStringBuilder linkStr = UIUtils.Mention.applyMention(activity, new SpannableStringBuilder(text));
                                viewHolder.replyContent1.setText(linkStr);
                            }
                            // Returning false cancels the current draw pass, so the frame is
                            // redrawn after the new text is in place.
                            return false;
                        }
                    });
                }

                // The content and file areas are shown only when the item's lists are non-empty;
                // an empty list hides them.
                if(replyItems.get(i).getReplyContentList().size() > 0){
                    viewHolder.replyContentLayout1.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.replyContentLayout1.setVisibility(View.GONE);
                }

                if(replyItems.get(i).getReplyFileList().size() > 0){
                    viewHolder.replyFileLayout1.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.replyFileLayout1.setVisibility(View.GONE);
                }

                // The like state is applied before the count because setReplyEmtLike1 sets the
                // count colour and setReplyEmtCnt1 then sets its visibility and padding.
                setReplyEmtLike1(replyItems.get(i).getEmtLikeYn());
                setReplyEmtCnt1(replyItems.get(i).getEmtCount());

                // Only the index is captured, so each handler fetches the item from the current
                // replyItems when tapped.
                final int position = i;
                // Row "1" with likes "1": the response is drawn back into the first row.
                viewHolder.replyLike1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendReplyEmt(  replyItems.get(position)
                                        ,  "COLABO2_REMARK_EMT_U001"
                                        ,  "1"
                                        ,  "1");
                    }
                });

                viewHolder.replyLikes1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendReplyEmt(replyItems.get(position)
                                ,  "COLABO2_REMARK_EMT_U001"
                                ,  "1"
                                ,  "0");
                    }
                });

                // Opens ContentEmtList for this reply, passing its three identifiers through an
                // Extra_PostDetailView bundle.
                viewHolder.replyEmtCnt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Extra_PostDetailView extra = new Extra_PostDetailView(activity);
                        extra.params.setJobDtlSn(replyItems.get(position).getJobDtlSn());
                        extra.params.setJobGrpInfSn(replyItems.get(position).getJobGrpInfSn());
                        extra.params.setPstInfSn(replyItems.get(position).getPstInfSn());

                        Intent intent = new Intent(activity, ContentEmtList.class);
                        intent.putExtras(extra.getBundle());
                        activity.startActivity(intent);
                    }
                });

                // The write time is passed through FormatUtil.formatDateTime with the activity
                // before display; the writer name is shown as given.
                viewHolder.writeDateTime1.setText(FormatUtil.formatDateTime(activity, replyItems.get(i).getWriteDateTime()));
                viewHolder.writerName1.setText(replyItems.get(i).getWriterName());


            }else if(i == 1){
                viewHolder.reply2Layout.setVisibility(View.VISIBLE);
                Glide.with(activity)
                .load(replyItems.get(i).getUserPhotoUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(viewHolder.userPhoto2);

                if(TextUtils.isEmpty(replyItems.get(i).getReplyContent())){
                    viewHolder.replyContent2.setVisibility(View.GONE);
                }else{
                    viewHolder.replyContent2.setVisibility(View.VISIBLE);
                }

                // Added on every bind that reaches the second item, whatever the list size. The
                // size check inside runs at draw time, so text is set only if the list then holds
                // exactly two items.
                viewHolder.replyContent2.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        viewHolder.replyContent2.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (replyItems.size() == 2) {
                            // Sets the first row's body as well, because the first row adds no
                            // pre-draw listener when two items are present.
                            String text = replyItems.get(0).getReplyContent().replaceAll(System.getProperty("line.separator"), " ");
                            SpannableStringBuilder linkStr = UIUtils.Mention.applyMention(activity, new SpannableStringBuilder(text));
                            viewHolder.replyContent1.setText(linkStr);

                            text = replyItems.get(1).getReplyContent().replaceAll(System.getProperty("line.separator"), " ");
                            SpannableStringBuilder linkStr2 = UIUtils.Mention.applyMention(activity, new SpannableStringBuilder(text));
                            viewHolder.replyContent2.setText(linkStr2);
                        }
                        return false;
                    }
                });

                if(replyItems.get(i).getReplyContentList().size() > 0){
                    viewHolder.replyContentLayout2.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.replyContentLayout2.setVisibility(View.GONE);
                }

                if(replyItems.get(i).getReplyFileList().size() > 0){
                    viewHolder.replyFileLayout2.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.replyFileLayout2.setVisibility(View.GONE);
                }

                setReplyEmtLike2(replyItems.get(i).getEmtLikeYn());
                setReplyEmtCnt2(replyItems.get(i).getEmtCount());

                final int position = i;
                viewHolder.replyLike2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendReplyEmt(replyItems.get(position)
                                ,  "COLABO2_REMARK_EMT_U001"
                                ,  "2"
                                ,  "1");
                    }
                });

                viewHolder.replyLikes2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendReplyEmt(replyItems.get(position)
                                ,  "COLABO2_REMARK_EMT_U001"
                                ,  "2"
                                ,  "0");
                    }
                });

                viewHolder.replyEmtCnt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Extra_PostDetailView extra = new Extra_PostDetailView(activity);
                        extra.params.setJobDtlSn(replyItems.get(position).getJobDtlSn());
                        extra.params.setJobGrpInfSn(replyItems.get(position).getJobGrpInfSn());
                        extra.params.setPstInfSn(replyItems.get(position).getPstInfSn());

                        Intent intent = new Intent(activity, ContentEmtList.class);
                        intent.putExtras(extra.getBundle());
                        activity.startActivity(intent);
                    }
                });

                viewHolder.writeDateTime2.setText(FormatUtil.formatDateTime(activity, replyItems.get(i).getWriteDateTime()));
                viewHolder.writerName2.setText(replyItems.get(i).getWriterName());
            }
        }
    }


    /**
     * A count of "0" hides the number and gives both like icons 15dp of right padding. Any other
     * value, such as "3", shows the number and cuts the icons' right padding to 5dp so the count
     * sits close to them; the left, top and bottom padding stay at 15, 10 and 7dp.
     */
    private void setReplyEmtCnt1(String text){
        viewHolder.replyEmtCnt1.setText(text);
        if("0".equals(text)){
            viewHolder.replyEmtCnt1.setVisibility(View.GONE);
            viewHolder.replyLike1.setPadding( UIUtils.dpToPx(getContext(), 15)
                    ,  UIUtils.dpToPx(getContext(), 10)
                    ,  UIUtils.dpToPx(getContext(), 15)
                    ,  UIUtils.dpToPx(getContext(), 7));
            viewHolder.replyLikes1.setPadding( UIUtils.dpToPx(getContext(), 15)
                    ,  UIUtils.dpToPx(getContext(), 10)
                    ,  UIUtils.dpToPx(getContext(), 15)
                    ,  UIUtils.dpToPx(getContext(), 7));
        }else{
            viewHolder.replyEmtCnt1.setVisibility(View.VISIBLE);
            viewHolder.replyLike1.setPadding( UIUtils.dpToPx(getContext(),15)
                    ,  UIUtils.dpToPx(getContext(),10)
                    ,  UIUtils.dpToPx(getContext(),5)
                    ,  UIUtils.dpToPx(getContext(),7));
            viewHolder.replyLikes1.setPadding( UIUtils.dpToPx(getContext(), 15)
                    ,  UIUtils.dpToPx(getContext(), 10)
                    ,  UIUtils.dpToPx(getContext(), 5)
                    ,  UIUtils.dpToPx(getContext(), 7));
        }
    }

    /**
     * Applies the same rules to the second row: a count of "0" hides the number and gives 15dp
     * right padding, and any other value shows it with 5dp.
     */
    private void setReplyEmtCnt2(String text){
        viewHolder.replyEmtCnt2.setText(text);
        if("0".equals(text)){
            viewHolder.replyEmtCnt2.setVisibility(View.GONE);
            viewHolder.replyLike2.setPadding( UIUtils.dpToPx(getContext(),15)
                    ,  UIUtils.dpToPx(getContext(),10)
                    ,  UIUtils.dpToPx(getContext(),15)
                    ,  UIUtils.dpToPx(getContext(),7));
            viewHolder.replyLikes2.setPadding(  UIUtils.dpToPx(getContext(),15)
                    ,  UIUtils.dpToPx(getContext(),10)
                    ,  UIUtils.dpToPx(getContext(),15)
                    ,  UIUtils.dpToPx(getContext(),7));
        }else{
            viewHolder.replyEmtCnt2.setVisibility(View.VISIBLE);
            viewHolder.replyLike2.setPadding( UIUtils.dpToPx(getContext(),15)
                    ,  UIUtils.dpToPx(getContext(),10)
                    ,  UIUtils.dpToPx(getContext(),5)
                    ,  UIUtils.dpToPx(getContext(),7));
            viewHolder.replyLikes2.setPadding(  UIUtils.dpToPx(getContext(),15)
                    ,  UIUtils.dpToPx(getContext(),10)
                    ,  UIUtils.dpToPx(getContext(),5)
                    ,  UIUtils.dpToPx(getContext(),7));
        }
    }

    /**
     * Only "Y" counts as liked; any other value, including null, shows the unliked icon and the
     * grey count colour.
     */
    public void setReplyEmtLike1(String text){
        if("Y".equals(text)){
            viewHolder.replyLike1.setVisibility(View.GONE);
            viewHolder.replyLikes1.setVisibility(View.VISIBLE);
            viewHolder.replyEmtCnt1.setTextColor(Color.parseColor("#FF5F5AB9"));
        }else {
            viewHolder.replyLike1.setVisibility(View.VISIBLE);
            viewHolder.replyLikes1.setVisibility(View.GONE);
            viewHolder.replyEmtCnt1.setTextColor(Color.parseColor("#969696"));
        }
    }

    /**
     * Applies the same rule to the second row, where only "Y" shows the liked icon and colour.
     */
    public void setReplyEmtLike2(String text){
        if("Y".equals(text)){
            viewHolder.replyLike2.setVisibility(View.GONE);
            viewHolder.replyLikes2.setVisibility(View.VISIBLE);
            viewHolder.replyEmtCnt2.setTextColor(Color.parseColor("#FF5F5AB9"));
        }else{
            viewHolder.replyLike2.setVisibility(View.VISIBLE);
            viewHolder.replyLikes2.setVisibility(View.GONE);
            viewHolder.replyEmtCnt2.setTextColor(Color.parseColor("#969696"));
        }
    }




    /**
     * 답글 좋아요 공통
     * @param replyItem 선택된 답글 아이템 정보
     * @param trCode 전문 코드 : COLABO2_REMARK_EMT_U001
     * @param viewHolder 첫 번째 답글 : "1", 두 번째 답글 : "2"
     * @param likes 좋아요 : "1", 좋아요 취소 : "0"
     */
    public void sendReplyEmt(final PostViewReplyItem replyItem,
                              String trCode,
                              final String viewHolder,
                              String likes){
        // Only the COLABO2_REMARK_EMT_U001 code is handled; any other code returns without sending
        // anything.
        try{
            if("COLABO2_REMARK_EMT_U001".equals(trCode)) {
                TX_COLABO2_REMARK_EMT_U001_REQ req = new TX_COLABO2_REMARK_EMT_U001_REQ(activity, "COLABO2_REMARK_EMT_U001");
                // The user id and registration time come from the stored configuration, and the
                // reply's three identifiers from the tapped item.
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));

                req.setJobDtlSn(replyItem.getJobDtlSn());
                req.setJobGrpInfSn(replyItem.getJobGrpInfSn());
                req.setPstInfSn(replyItem.getPstInfSn());
                req.setLikeType(likes);

                // The request is asynchronous, so the item and the row are updated only when
                // msgTrRecv runs with the response, not when the icon is tapped.
                new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object msg) {
                        try {
                            if (trCode.equals("COLABO2_REMARK_EMT_U001")) {
                                // The item is updated first and then the row, using the like flag
                                // and count from the response rather than a value computed on the
                                // device.
                                TX_COLABO2_REMARK_EMT_U001_RES res = new TX_COLABO2_REMARK_EMT_U001_RES(activity, msg, trCode);
                                // 아이템 좋아요 여부 수정
                                replyItem.setEmtLikeYn(res.getEmtLikeYn());
                                // 아이템 좋아요 개수 수정
                                replyItem.setEmtCount(res.getEmtCount());

                                // The viewHolder parameter hides the field of the same name. "1"
                                // updates the first row and any other value the second. If the
                                // host is a DetailView, it then receives the updated item and its
                                // identifiers through sendDataChangedReply.
                                if("1".equals(viewHolder)){
                                    setReplyEmtLike1(res.getEmtLikeYn());
                                    setReplyEmtCnt1(res.getEmtCount());
                                }else{
                                    setReplyEmtLike2(res.getEmtLikeYn());
                                    setReplyEmtCnt2(res.getEmtCount());
                                }

                                // 상세 화면에 변경된 답글 정보 전달
                                if(activity instanceof DetailView){
                                    ((DetailView)activity).sendDataChangedReply(activity
                                            , replyItem
                                            , trCode
                                            , replyItem.getJobDtlSn()
                                            , replyItem.getJobGrpInfSn()
                                            , replyItem.getPstInfSn());
                                }
                            }
                        }catch (Exception e){
                            // A failure while parsing or applying the response is shown as a
                            // generic error; the item keeps any fields it had already been given.
                            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                        }
                    }
                }).request("COLABO2_REMARK_EMT_U001", req.getSendMessage());
            }
        }catch (Exception e){
            // A failure while building or sending the request is reported the same way, and
            // nothing is updated.
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * The listener is kept, not set on this layout itself, and takes effect on the preview root at
     * the next bindReplyViews call; a null argument leaves the current listener in place.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        if(clickListener != null){
            this.clickListener = clickListener;
        }
    }
}
