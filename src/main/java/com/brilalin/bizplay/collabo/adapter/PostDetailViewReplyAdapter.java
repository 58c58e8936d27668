/*
 * Binds each reply to a post_detail_reply_item view and rebuilds its photo strip and file rows on
 * every bind, because holders are reused. The list is the caller's own instance, held by reference
 * and swapped by setItems. Tapping the like icon sends COLABO2_REMARK_EMT_U001 through ComTran;
 * when the answer arrives, the returned flag and count are written into the item and that row is
 * redrawn. Tapping the count opens ContentEmtList with the reply's keys.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_EMT_U001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The reply rows of the post detail screen: writer, time, text with mentions, photos and files,
 * and the like button (COLABO2_REMARK_EMT_U001) with its count, which opens who liked. A long
 * press goes to the listener; a file row goes to fileClickListener with its AttachFileItem as tag.
 */
public class PostDetailViewReplyAdapter extends RecyclerView.Adapter<PostDetailViewReplyAdapter.ReplyViewHolder> {

    public interface ReplyItemLongClickListener {
        void onReplyItemLongClick(int position);
    }

    private final Activity activity;
    /**
     * May be null; getItemCount then reports 0.
     */
    private List<PostViewReplyItem> items;
    private final ReplyItemLongClickListener longClickListener;
    private final View.OnClickListener fileClickListener;

    public PostDetailViewReplyAdapter(Activity activity, List<PostViewReplyItem> items,
                                      ReplyItemLongClickListener longClickListener, View.OnClickListener fileClickListener) {
        this.activity = activity;
        this.items = items;
        this.longClickListener = longClickListener;
        this.fileClickListener = fileClickListener;
    }

    public void setItems(List<PostViewReplyItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(activity).inflate(R.layout.post_detail_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        PostViewReplyItem item = items.get(position);
        // Glide loads the writer's photo into the reused ImageView, replacing whatever the
        // previous bind left there.
        Glide.with(activity).load(item.getUserPhotoUrl()).into(holder.photo);
        holder.name.setText(item.getWriterName());
        holder.dateTime.setText(FormatUtil.formatDateTime(activity, item.getWriteDateTime()));
        // The raw contents are wrapped in a SpannableStringBuilder so that applyMention can add
        // spans for mentions.
        holder.contents.setText(UIUtils.Mention.applyMention(activity, new SpannableStringBuilder(item.getContents())));
        holder.itemView.setOnLongClickListener(v -> {
            // Uses the holder's position at the time of the press rather than the bound position,
            // since rows can shift after binding; it is NO_POSITION (-1) while the row is being
            // removed.
            if (longClickListener != null) longClickListener.onReplyItemLongClick(holder.getAdapterPosition());
            return true;
        });

        // Cleared first because the holder is reused; without this, a previous reply's images
        // would stay and new ones would pile up after them.
        holder.images.removeAllViews();
        if (item.getImageList() != null) {
            for (AttachImageFileItem image : item.getImageList()) {
                ImageView imageView = new ImageView(activity);
                // 80 dp square thumbnails, for example 240 px at density 3.0, cropped to fill the
                // square.
                int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity).load(image.getThumbnailUrl()).into(imageView);
                holder.images.addView(imageView);
            }
        }
        holder.files.removeAllViews();
        if (item.getFileList() != null) {
            for (AttachFileItem file : item.getFileList()) {
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly below.
                View row = LayoutInflater.from(activity).inflate(R.layout.post_detail_reply_file_item, holder.files, false);
                ((TextView) row.findViewById(R.id.tv_ReplyFileName)).setText(file.getFileName());
                // The tag carries the file so that the one shared fileClickListener can tell which
                // row was tapped.
                row.setTag(file);
                row.setOnClickListener(fileClickListener);
                holder.files.addView(row);
            }
        }

        // The icon's selected state shows whether the user has liked this reply.
        boolean liked = "Y".equals(item.getEmtLikeYn());
        holder.like.setSelected(liked);
        holder.likeCount.setText(item.getEmtCount());
        // The flag is read when tapped, not at bind: "Y" sends "0" to take the like back, and
        // anything else sends "1".
        holder.like.setOnClickListener(v -> sendLike(item, "Y".equals(item.getEmtLikeYn()) ? "0" : "1", holder.getAdapterPosition()));
        // Opens the list of who liked, keyed by the reply's JobDtlSn, JobGrpInfSn and PstInfSn.
        holder.likeCount.setOnClickListener(v -> {
            Extra_PostDetailView extra = new Extra_PostDetailView(activity);
            extra.params.setJobDtlSn(item.getJobDtlSn());
            extra.params.setJobGrpInfSn(item.getJobGrpInfSn());
            extra.params.setPstInfSn(item.getPstInfSn());
            Intent intent = new Intent(activity, ContentEmtList.class);
            intent.putExtras(extra.getBundle());
            activity.startActivity(intent);
        });
    }

    /** likeType "1" likes the reply and "0" takes the like back; the row shows the server's answer. */
    private void sendLike(final PostViewReplyItem item, String likeType, final int position) {
        try {
            TX_COLABO2_REMARK_EMT_U001_REQ req = new TX_COLABO2_REMARK_EMT_U001_REQ(activity, "COLABO2_REMARK_EMT_U001");
            // The request carries the user id and RgsnDttm from BizPref along with the reply's
            // three keys.
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            req.setJobDtlSn(item.getJobDtlSn());
            req.setJobGrpInfSn(item.getJobGrpInfSn());
            req.setPstInfSn(item.getPstInfSn());
            req.setLikeType(likeType);
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object msg) {
                    try {
                        TX_COLABO2_REMARK_EMT_U001_RES res = new TX_COLABO2_REMARK_EMT_U001_RES(activity, msg, trCode);
                        // Overwrites the local flag and count with the server's values rather than
                        // deriving them from likeType.
                        item.setEmtLikeYn(res.getEmtLikeYn());
                        item.setEmtCount(res.getEmtCount());
                        // Redraws the row at the position taken when the icon was tapped.
                        notifyItemChanged(position);
                    } catch (Exception e) {
                        // A bad answer is only logged; the row keeps its old like state.
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_REMARK_EMT_U001", req.getSendMessage(), false);
        } catch (Exception e) {
            // If building or sending the request throws, the error is logged and nothing changes
            // on screen.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Looks up the row's views once, so that each bind only sets content.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView dateTime;
        final TextView contents;
        final LinearLayout images;
        final LinearLayout files;
        final ImageView like;
        final TextView likeCount;

        ReplyViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_ReplyPhoto);
            name = itemView.findViewById(R.id.tv_ReplyName);
            dateTime = itemView.findViewById(R.id.tv_ReplyDateTime);
            contents = itemView.findViewById(R.id.tv_ReplyContents);
            images = itemView.findViewById(R.id.ll_ReplyImages);
            files = itemView.findViewById(R.id.ll_ReplyFiles);
            like = itemView.findViewById(R.id.iv_ReplyLike);
            likeCount = itemView.findViewById(R.id.tv_ReplyLikeCount);
        }
    }
}
