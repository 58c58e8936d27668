/*
 * A ListView adapter that draws one row per review participant: a round profile photo loaded with
 * Glide, the name, an optional company, a row of stars for the rating, and the review text cut to
 * five lines with a "more" link. getView inflates review_user_list_item only when no recycled view
 * is given. It caches the row's child views in a ReviewViewHolder stored as the view's tag, then
 * rebinds every field on each call. The holder and pointViews fields are shared and get
 * overwritten on every getView call, so the posted runnable and the click listener use a final
 * local copy instead. The expanded state is kept on the participant, so it outlives view
 * recycling.
 */
package com.brilalin.bizplay.collabo.review.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    private Context context;
    private List<ReviewParticipant> items = new ArrayList<ReviewParticipant>();

    /**
     * Holds the holder of whichever row was bound last; it is shared across all rows and is valid
     * only during the current getView call.
     */
    private ReviewViewHolder holder = null;
    class ReviewViewHolder
    {
        ImageView photo;
        TextView name;
        TextView company;
        ImageView point1, point2, point3, point4, point5;
        TextView relation;
        TextView content;
        TextView moreContent;
    }

    //추천목록에서 평점별 별들
    private ImageView pointViews[] = null;
    private final int maxPoints = 5;

    /**
     * The given list replaces the default empty list and is kept by reference, so getCount and
     * getView always read the caller's current list.
     */
    public RecommendListAdapter(final Context context, final List<ReviewParticipant> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReviewParticipant participant = items.get(position);

        // First use of a row view: inflate with no parent, look up each child once, and keep them
        // in the tag so recycled views skip findViewById.
        if (convertView == null){

            holder = new ReviewViewHolder();
            convertView = View.inflate(context, R.layout.review_user_list_item, null);

            holder.photo = (ImageView)convertView.findViewById(R.id.iv_ReviewUserPhoto);
            holder.name = (TextView)convertView.findViewById(R.id.tv_ReviewUserName);
            holder.company = (TextView) convertView.findViewById(R.id.tv_ReviewUserCompany);
            holder.point1 = (ImageView)convertView.findViewById(R.id.iv_ReviewPoint1);
            holder.point2 = (ImageView)convertView.findViewById(R.id.iv_ReviewPoint2);
            holder.point3 = (ImageView)convertView.findViewById(R.id.iv_ReviewPoint3);
            holder.point4 = (ImageView)convertView.findViewById(R.id.iv_ReviewPoint4);
            holder.point5 = (ImageView)convertView.findViewById(R.id.iv_ReviewPoint5);
            holder.relation = (TextView)convertView.findViewById(R.id.tv_RelationWithMe);
            holder.content = (TextView)convertView.findViewById(R.id.tv_ReviewContent);
            holder.moreContent = (TextView) convertView.findViewById(R.id.tv_ReviewMoreContent);

            // The order matters: index 0 is the first star, and the rating loop reveals stars from
            // the front.
            final ImageView[] ivViews = {holder.point1, holder.point2, holder.point3, holder.point4, holder.point5};
            pointViews = ivViews;

            convertView.setTag(holder);
        }else{
            // A recycled view already carries its holder in the tag, and pointViews is rebuilt
            // from that holder's stars so the loop does not touch another row's stars.
            holder = (ReviewViewHolder) convertView.getTag();
            // 재사용된 뷰의 별점 뷰로 교체
            pointViews = new ImageView[]{holder.point1, holder.point2, holder.point3, holder.point4, holder.point5};
        }

        // 비동기 콜백에서 이 행의 홀더를 사용하도록 고정
        final ReviewViewHolder viewHolder = holder;

        {
            // 이미지(프로필 사진) 설정
            Glide.with(context)
                    .load(participant.getPhotoUrl())
                    .transform(new CircleTransform(context))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(holder.photo);

            // 사용자 이름 / 회사명 설정
            holder.name.setText(participant.getName());
            // Both branches set visibility because a recycled row may still show the previous
            // participant's company, or have it hidden. Null and empty text both hide it.
            if (TextUtils.isEmpty(participant.getCompany())) {
                holder.company.setVisibility(View.GONE);
            } else {
                // The company follows the name on the same line, so a separator is prefixed,
                // giving "name | company".
                holder.company.setText(" | " + participant.getCompany());
                holder.company.setVisibility(View.VISIBLE);
            }


            // 별점 설정
            final int point = Integer.parseInt(participant.getPoint());
            // Stars with an index below the parsed rating are shown and the rest are removed. For
            // example, "3" shows stars 0 to 2 and hides 3 and 4. A value above 5 shows all five,
            // and zero or a negative value shows none. getPoint must hold decimal integer text, or
            // Integer.parseInt throws NumberFormatException.
            for (int i = 0; i < pointViews.length; i++) {
                if (i < point) {
                    pointViews[i].setVisibility(View.VISIBLE);
                } else {
                    pointViews[i].setVisibility(View.GONE);
                }
            }

            // 관계 정보 숨김
            holder.relation.setVisibility(View.GONE);

            // 내용 부분 관련
            // 5줄 제한 후 "더보기"로 설정,
            // 더보기 선택시 리뷰내용 전체 표시
            holder.content.setMaxLines(5);
            // The five-line cap is reapplied before setting the text on every bind, because a
            // recycled row may still be unlimited from an earlier expansion.
            holder.content.setText(participant.getContent());

            // The line count is only known after layout, so the check is posted to run once the
            // text view has been measured.
            holder.content.post(new Runnable() {
                @Override
                public void run() {
                    // Long text from an expanded participant is shown in full with no link, and
                    // long text that is still collapsed shows the link. Short text always hides
                    // the link.
                    if (viewHolder.content.getLineCount() > 5) {
                        if(participant.isExpanded()) {
                            viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                            viewHolder.moreContent.setVisibility(View.GONE);
                        } else {
                            viewHolder.moreContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 5줄 이하일 경우
                        viewHolder.moreContent.setVisibility(View.GONE);
                    }
                }
            });
            // A tap lifts the line limit, hides the link and marks the participant as expanded, so
            // later binds of the same participant open it in full.
            holder.moreContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.moreContent.setVisibility(View.GONE);
                    participant.setExpanded(true);
                }
            });
        }

        return convertView;
    }
}
