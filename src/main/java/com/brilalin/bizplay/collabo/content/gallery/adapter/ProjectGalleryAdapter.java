/*
 * Shows a list of project file thumbnails and opens the matching screen when one is tapped. Each
 * row view is inflated once and then reused, with its ImageViews kept in a holder stored as the
 * view's tag. Glide loads the thumbnail into that holder. A tap opens the restriction screen when
 * the file's expryYn is "Y". Otherwise it opens BizBrowser when Conf.USE_FILE_VIEWER is set, or
 * ProjectPictureView when it is not, and every tap also sends one analytics event. The list passed
 * in or set through setItems, and the value from setPosition, are read again at click time.
 */
package com.brilalin.bizplay.collabo.content.gallery.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class ProjectGalleryAdapter extends BaseAdapter {
	/**
	 * The constructor and setItems store the caller's list itself, so later changes the caller
	 * makes to it show up in getCount and getView on the next redraw.
	 */
	private ArrayList<ProjectFileData> items = new ArrayList<ProjectFileData>();
	private Activity activity;
	private LayoutInflater inflater;
	private RequestManager requestManager;
	/**
	 * This is not a row index; it is set by setPosition and forwarded to ProjectPictureView as its
	 * position. It shares the name of getView's parameter, which is why the click handler must
	 * write ProjectGalleryAdapter.this.position to reach it.
	 */
	private int position = 0;
	/**
	 * When true, the picture viewer is opened with its menu hidden, and the same flag is also sent
	 * as IS_FROM_CHATTING.
	 */
	private boolean fromChatting = false;
	private boolean collectMenu = false;

	/**
	 * 생성자
	 * 
	 * @param activity
	 * @param galleryList
	 * @param fromChatting
	 * @param collectMenu
	 */
	public ProjectGalleryAdapter(Activity activity, ArrayList<ProjectFileData> galleryList, boolean fromChatting, boolean collectMenu) {
		this.activity = activity;
		this.items = galleryList;
		// The Glide request manager is bound to the activity, so thumbnail loads follow that
		// activity's lifecycle.
		this.requestManager = Glide.with(activity);
		this.fromChatting = fromChatting;
		this.collectMenu = collectMenu;
		inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setPosition(int position){
		this.position = position;
	}

	/**
	 * Replaces the list and redraws at once; the new list is also what later taps read.
	 */
	public void setItems(ArrayList<ProjectFileData> items) {
		this.items = items;
		this.notifyDataSetChanged();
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
		// Every row reports id 0, so callers must rely on the row position rather than the id.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProjectGalleryViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.project_gallery_item, null);
			holder = new ProjectGalleryViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgQueue);
			holder.multiSelected = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
			// Storing the holder as the tag lets recycled views skip the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ProjectGalleryViewHolder)convertView.getTag();
		}

		final ProjectFileData fileData = items.get(position);

		// Glide clears any earlier request on a recycled ImageView. The loading placeholder shows
		// until the new thumbnail arrives, and DiskCacheStrategy.DATA keeps the fetched source
		// data on disk.
		requestManager.load(fileData.getThumImgPath()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.img_thumb_loading).into(holder.thumbnail);

		// A new listener is set on every bind, so a recycled view always acts on the row it now
		// shows.
		holder.thumbnail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the exact string "Y" sends the user to the restriction screen, and no file
				// is opened in that case.
				if(fileData.getExpryYn().equals("Y")){
					Intent intent = new Intent(activity, RestrictionActivity.class);
					intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
					intent.putExtra("RESTRICTION_NAME", activity.getString(R.string.UPGRADE_A_006));
					intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(activity.getString(R.string.UPGRADE_A_007), activity.getString(R.string.UPGRADE_A_008),"#216DD9"));
					activity.startActivity(intent);
				}else {
					if(Conf.USE_FILE_VIEWER) {
						PrintLog.printSingleLog("dev","mGalleryList.get(position).getATCH_URL() >>> " + items.get(position).getAtchUrl());
						Intent intent = new Intent(activity, BizBrowser.class);
						intent.putExtra("URL", items.get(position).getAtchUrl());
						intent.putExtra("FID", items.get(position).getAtchSrno());
						// The cast picks the Parcelable overload of putExtra for the attachment
						// object built from this row.
						intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.projectFileToAttach(items.get(position)));
						intent.putExtra("TITLE", items.get(position).getOrcpFileNm());
						activity.startActivity(intent);
					}else {
						Intent intent = new Intent(activity, ProjectPictureView.class);
						Extra_ProjectPicture extras = new Extra_ProjectPicture(activity);
						// The selected index is the tapped row, while setPosition carries the
						// adapter-level value. For example, tapping row 3 after setPosition(1)
						// sends 3 and 1.
						extras.params.setSelectedIndex(position);
						extras.params.setPosition(ProjectGalleryAdapter.this.position);
						extras.params.setShowMenu(!fromChatting);
						intent.putExtras(extras.getBundle());
						intent.putExtra("IS_FROM_CHATTING", fromChatting);
						intent.putExtra("IS_COLLECT_MENU", collectMenu);
						activity.startActivity(intent);
					}
				}
				// This runs after whichever branch was taken, so restricted taps are counted too.
				GAUtils.sendEvent(activity, GAEventsConstants.IMG_COL.CLICK_IMAGE);
			}
		});
		return convertView;
	}
	
	public class ProjectGalleryViewHolder {
		private ImageView thumbnail;
		private ImageView multiSelected;
	}
}
