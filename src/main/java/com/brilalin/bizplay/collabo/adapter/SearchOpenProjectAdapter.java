/*
 * Shows open-project search results in a RecyclerView as a mix of title rows, which show a
 * formatted count, and project rows, which show a project's details. Each item reports its own row
 * type, which picks the layout in onCreateViewHolder and the holder cast in onBindViewHolder, so
 * the two must agree. Tapping a project row opens either the project's detail screen or the
 * invitation screen, chosen by its join status.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.OpenProjectItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class SearchOpenProjectAdapter extends RecyclerView.Adapter{
	/**
	 * Row types as returned by OpenProjectItem.getViewType: 0 marks a title row, and
	 * onCreateViewHolder treats every other value as a project row.
	 */
	private final int titleViewType = 0;
	private final int projectViewType = 1;
	private Activity activity;
	private ArrayList<OpenProjectItem> items = new ArrayList<OpenProjectItem>();
	
	/**
	 * The given list replaces the default empty one and is kept, not copied. It is a raw
	 * ArrayList, so it must hold only OpenProjectItem objects; anything else fails when a row is
	 * read.
	 */
	public SearchOpenProjectAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Any exception while binding, such as a non-numeric TTL on a title row, is logged. A
		// title row then shows no count.
		try {
			final OpenProjectItem item = items.get(position);
			
			if(item.getViewType() == titleViewType) {
				((TitleViewHolder)holder).tv_TitlteCount.setText(UIUtils.formatCount(Integer.parseInt(item.getTTL())));
				PrintLog.printSingleLog("sds", "item.getTTL() >> " + item.getTTL());
				PrintLog.printSingleLog("sds", "item.getTTL() 2 >> " + UIUtils.formatCount(Integer.parseInt(item.getTTL())));
			} else {
				ProjectViewHolder viewHolder = (ProjectViewHolder)holder;
				PrintLog.printSingleLog("sds", "item.getTTL() >> " + item.getTTL());
				// On a project row the same TTL field holds the project's title.
				viewHolder.tv_Title.setText(item.getTTL());
				viewHolder.tv_Content.setText(item.getContents());
				viewHolder.tv_ProjectInfo.setText(String.format(activity.getString(R.string.HOME_A_054), item.getProjectInfo()));
				viewHolder.tv_ProjectManager.setText(activity.getString(R.string.HOME_A_055) + item.getManagerName());
				// The invite label is shown only when the join status is "Y"; "N", "W" and any
				// other value hide it.
				viewHolder.tv_Invite.setVisibility("Y".equals(item.getJoinStatus()) ? View.VISIBLE : View.GONE);
				
				viewHolder.ll_Item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The listener reads the status of the item bound here at tap time. "Y"
						// opens DetailView for the project's serial number, "N" and "W" open
						// InvitationActivity, and any other status does nothing.
						if("Y".equals(item.getJoinStatus())) {
							Intent intent = new Intent(activity, DetailView.class);
							
							Extra_DetailView params = new Extra_DetailView(activity);
							params.params.setColaboSrno(item.getProjectSrno());
							intent.putExtras(params.getBundle());

							activity.startActivity(intent);
						} else if("N".equals(item.getJoinStatus())) {
							Intent intent = new Intent(activity, InvitationActivity.class);
							Extra_Invite params = new Extra_Invite(activity, intent);
							params.params.setJoinStatus(item.getJoinStatus());
							params.params.setInviteCode(item.getInviteCode());
							params.params.setProjectSrno(item.getProjectSrno());
							params.params.setInviterId("");
							params.params.setInviterName("");
							params.params.setProjectOwnerId(item.getProjectOwnerId());
							// The whole item travels with the intent as well as in the invite
							// extras, so OpenProjectItem must be Serializable or Parcelable for
							// this call to compile.
							intent.putExtra("OPEN_PROJECT_ITEM",item);
							intent.putExtras(params.getBundle());

							activity.startActivity(intent);
						} else if("W".equals(item.getJoinStatus())) {
							Intent intent = new Intent(activity, InvitationActivity.class);
							Extra_Invite params = new Extra_Invite(activity, intent);
							params.params.setJoinStatus(item.getJoinStatus());
							params.params.setInviteCode(item.getInviteCode());
							params.params.setProjectSrno(item.getProjectSrno());
							params.params.setInviterId("");
							params.params.setInviterName("");
							params.params.setProjectOwnerId(item.getProjectOwnerId());
							intent.putExtra("OPEN_PROJECT_ITEM",item);
							intent.putExtras(params.getBundle());

							activity.startActivity(intent);
						}
					}
				});
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
			if(holder instanceof TitleViewHolder) {
				((TitleViewHolder)holder).tv_TitlteCount.setText("");
			}
		}
	}

	/**
	 * Picks the layout from viewType alone: 0 inflates the title layout and any other value the
	 * project layout. Passing parent with attachToRoot false gives the row the parent's layout
	 * params and leaves attaching it to RecyclerView.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		if(viewType == titleViewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_project_search_titlte_item, parent, false);
			return new TitleViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_project_search_item, parent, false);
			return new ProjectViewHolder(view);
		}
	}

	class TitleViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_TitlteCount)
		TextView tv_TitlteCount;

		public TitleViewHolder(View view) {
			super(view);
			// Fills the field marked with @BindView from the row view, and fails if that id is
			// missing.
			ButterKnife.bind(this, view);
		}
	}

	class ProjectViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ll_Item)
		LinearLayout ll_Item;
		@BindView(R.id.tv_Title)
		TextView tv_Title;
		@BindView(R.id.tv_Content)
		TextView tv_Content;
		@BindView(R.id.tv_ProjectInfo)
		TextView tv_ProjectInfo;
		@BindView(R.id.tv_ProjectManager)
		TextView tv_ProjectManager;
		@BindView(R.id.tv_Invite)
		TextView tv_Invite;

		public ProjectViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
