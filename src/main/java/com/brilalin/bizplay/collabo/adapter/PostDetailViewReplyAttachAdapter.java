/*
 * Binds a list of attached files to rows that show a type icon, the file name, a formatted size
 * and a delete button. The adapter keeps the list it was given rather than a copy, so a delete
 * also removes the entry from the caller's list. Each getView call fills the shared view and
 * holder fields, sets the row's margins and text, and wires the delete button. The button removes
 * its row's entry, tells a PostDetailView host to refresh, then redraws the list.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;

import java.util.ArrayList;

public class PostDetailViewReplyAttachAdapter extends BaseAdapter  {
	private Activity mActivity;
	/**
	 * Scratch fields reused by every getView call; they hold only the row currently being bound.
	 */
	private View mView;
	private ArrayList<AttachFileItem> mAttachFiles;
	private ReplyFileViewHolder mReplyFileViewHolder = null;
	
	public PostDetailViewReplyAttachAdapter(Activity activity, ArrayList<AttachFileItem> attachFiles){
		mActivity = activity;
		mAttachFiles = attachFiles;
	}
	
	public int getCount() {
		return mAttachFiles.size();
	}

	public Object getItem(int pos) {
		return mAttachFiles.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		mView = convertView;
		
		if(convertView == null) {
			// A new row inflates the layout once and caches its child views in a holder stored as
			// the view's tag, so recycled rows skip the lookups.
			mReplyFileViewHolder = new ReplyFileViewHolder();
			mView = View.inflate(mActivity, R.layout.content_post_reply_file_item, null);
			mReplyFileViewHolder.replyFileLayout = (RelativeLayout)mView.findViewById(R.id.rl_replyFile);
			mReplyFileViewHolder.replyFileItemLayout = (RelativeLayout)mView.findViewById(R.id.rl_replyFileItem);
			mReplyFileViewHolder.deleteImage = (ImageView)mView.findViewById(R.id.iv_itemDelete);
			mReplyFileViewHolder.fileImage = (ImageView)mView.findViewById(R.id.iv_replyFileImage);
			mReplyFileViewHolder.fileNameText = (TextView)mView.findViewById(R.id.tv_replyFileName);
			mReplyFileViewHolder.fileSizeText = (TextView)mView.findViewById(R.id.tv_replyFileSize);
			mView.setTag(mReplyFileViewHolder);
		} else{
			mReplyFileViewHolder = (ReplyFileViewHolder)convertView.getTag();
		}
		
		// Margins are set on every bind because rows are recycled: a row first used at position 0
		// would otherwise keep its top margin when reused at another position.
		RelativeLayout.LayoutParams replyFileLayoutParams = ((RelativeLayout.LayoutParams)mReplyFileViewHolder.replyFileLayout.getLayoutParams());
		int fileLeftMargin = (int)mActivity.getResources().getDimension(R.dimen.post_reply_file_left_margin);
		int fileRightMargin = (int)mActivity.getResources().getDimension(R.dimen.post_reply_file_right_margin);
		int fileBottomMargin = (int)mActivity.getResources().getDimension(R.dimen.post_reply_file_bottom_margin);
		int fileTopMargin;
		
		if(position == 0 ) fileTopMargin = (int)mActivity.getResources().getDimension(R.dimen.post_reply_file_top_margin);
		else fileTopMargin = 0; 
		
		replyFileLayoutParams.setMargins(fileLeftMargin, fileTopMargin, fileRightMargin, fileBottomMargin);
		mReplyFileViewHolder.replyFileLayout.setLayoutParams(replyFileLayoutParams);
		
		UIUtils.setFileIcon(mAttachFiles.get(position).getFileName(), mReplyFileViewHolder.fileImage);
		
		mReplyFileViewHolder.fileNameText.setText(mAttachFiles.get(position).getFileName());
		mReplyFileViewHolder.fileSizeText.setText(FormatUtil.formatFileSize(mAttachFiles.get(position).getFileSize()));
		// The listener captures this bind's position. With three files, deleting position 1 leaves
		// two, and the redraw rebinds the old third file at position 1 with a new listener for
		// index 1.
		mReplyFileViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mAttachFiles.remove(position);
				
				if(mActivity instanceof PostDetailView) {
					((PostDetailView)mActivity).updateAttachmentVisibility();
				}
				
				PostDetailViewReplyAttachAdapter.this.notifyDataSetChanged();
			}
		});
	
		return mView;
	}
	
	private class ReplyFileViewHolder {
		public RelativeLayout replyFileLayout;
		public RelativeLayout replyFileItemLayout;
		public TextView fileNameText;
		public TextView fileSizeText;
		public ImageView fileImage;
		public ImageView deleteImage;
	}
}
