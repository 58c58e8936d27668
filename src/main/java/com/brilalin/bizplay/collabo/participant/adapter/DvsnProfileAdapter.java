/*
 * Backs a ListView that shows departments as an indented tree. Each row shows the name and member
 * count, a checkbox when selectable, and an expand icon when the department has subdivisions. Row
 * taps change selection in three places: the Participant flag, the DvsnListFragment and the
 * ParticipantEmplSelectActivity selection list. Expand taps ask the fragment to insert or remove
 * child rows. The fragment handles taps only when it is a visible DvsnListFragment. When hosted by
 * ParticipantEmplSelectActivity, that activity's selection list has the final say on the checkbox.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.DvsnListFragment;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity;

import java.util.ArrayList;

public class DvsnProfileAdapter extends BaseAdapter {

	private Activity activity = null;
	private Fragment fragment = null;
	/**
	 * Replaced by the constructor's list; it must not be null, because getCount reads its size.
	 */
	private ArrayList<Participant> participants = new ArrayList<>();


	public DvsnProfileAdapter(Activity activity, Fragment fragment, ArrayList<Participant> participants) {
		this.activity	= activity;
		this.fragment = fragment;
		this.participants = participants;
	}

	public void setParticipants(ArrayList<Participant> participants){
		this.participants = participants;
		// Unlike the RecyclerView adapter, this setter refreshes the list itself.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.participants.size();
	}

	@Override
	public Object getItem(int position) {
		return this.participants.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Participant participant = this.participants.get(position);
		if(convertView == null){
			convertView = this.activity.getLayoutInflater().inflate(R.layout.participant_dvsn_item, null);
			// The single holder field always refers to the row currently being bound; the
			// listeners below capture participant and position instead, so they stay correct.
			this.holder = new ViewHolder();
			this.holder.treeHeadLayout = (RelativeLayout) convertView.findViewById(R.id.rlTreeHead);
			this.holder.dvsnLayout = (RelativeLayout) convertView.findViewById(R.id.rlDvsn);
			this.holder.treeHeadIcon = (ImageView) convertView.findViewById(R.id.ivTreeHead);
			this.holder.dvsnNameView = (TextView) convertView.findViewById(R.id.tvDvsnName);
			this.holder.childCountView = (TextView) convertView.findViewById(R.id.tvDvsnChildCount);
			this.holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			convertView.setTag(this.holder);
		}else{
			this.holder = (ViewHolder)convertView.getTag();
		}

		this.holder.dvsnNameView.setText(participant.getDvsnNm());
		// Member count arrives as a string; the same value is parsed as an int further down.
		this.holder.childCountView.setText(participant.getMemberCount());

		// Each bind starts with a disabled checkbox and row, because recycled views may still
		// carry the previous row's enabled state.
		this.holder.checkBox.setEnabled(false);
		this.holder.checkBox.setBackgroundColor(Color.TRANSPARENT);
		this.holder.dvsnLayout.setEnabled(false);
		// The row listener is always attached, but it only fires once the row is enabled below. It
		// assumes the host activity is a ParticipantEmplSelectActivity.
		this.holder.dvsnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(DvsnProfileAdapter.this.fragment != null
						&& DvsnProfileAdapter.this.fragment instanceof DvsnListFragment
						&& DvsnProfileAdapter.this.fragment.isVisible()){
					if(participant.isSelected()){
						participant.setSelected(false);
						((DvsnListFragment) DvsnProfileAdapter.this.fragment).updateDvsnSelection(participant, position, false);
						((ParticipantEmplSelectActivity)DvsnProfileAdapter.this.activity).removeSelectedDvsn(participant);
					}else{
						participant.setSelected(true);
						((DvsnListFragment) DvsnProfileAdapter.this.fragment).updateDvsnSelection(participant, position, true);
						((ParticipantEmplSelectActivity)DvsnProfileAdapter.this.activity).addSelectedDvsn(participant);
					}
					((DvsnListFragment)DvsnProfileAdapter.this.fragment).refreshList();
				}
			}
		});

		// The two entries named by these string resources keep the disabled state and no checkbox
		// background. Other departments become tappable only with a member count above zero; for
		// example "0" stays disabled, and a non-numeric count throws.
		if(!participant.getDvsnNm().equals(this.activity.getString(R.string.PRJATTENDEE_A_034))
				&& !participant.getDvsnNm().equals(this.activity.getString(R.string.PRJATTENDEE_A_035))){
			this.holder.checkBox.setBackgroundResource(R.drawable.discheck_btn);
			this.holder.checkBox.setChecked(participant.isSelected());
			if(Integer.parseInt(participant.getMemberCount()) > 0){
				this.holder.checkBox.setBackgroundResource(R.drawable.btn_check);
				this.holder.dvsnLayout.setEnabled(true);
			}
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.holder.treeHeadLayout.getLayoutParams();
		// Indent equals tree_left_padding times depth; depth 0 sits flush and depth 2 is indented
		// by two paddings.
		params.setMargins((int)this.activity.getResources().getDimension(R.dimen.tree_left_padding) * participant.getDepth(), 0, 0, 0);
		this.holder.treeHeadLayout.setLayoutParams(params);
		if(participant.isExpanded()){
			this.holder.treeHeadIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_prd_gr_minus));
		}else{
			this.holder.treeHeadIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.btn_prd_gr_plus));
		}

		// The expand icon is hidden and unclickable by default. It is turned back on only for
		// status "ED" with a subdivision count above zero.
		holder.treeHeadIcon.setVisibility(View.INVISIBLE);
		holder.treeHeadLayout.setOnClickListener(null);
		if(!TextUtils.isEmpty(participant.getSubDvsnCount()) && Integer.parseInt(participant.getSubDvsnCount()) > 0 && participant.getStatusCode().equals("ED")){
			holder.treeHeadIcon.setVisibility(View.VISIBLE);
			holder.treeHeadLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(DvsnProfileAdapter.this.fragment != null
							&& DvsnProfileAdapter.this.fragment instanceof DvsnListFragment
							&& DvsnProfileAdapter.this.fragment.isVisible()){
						if(participant.isExpanded()){
							participant.setExpanded(false);
							((DvsnListFragment) DvsnProfileAdapter.this.fragment).collapseDvsn(participant.getDvsnCd());
						}else{
							// Children are inserted right after this row, one level deeper.
							participant.setExpanded(true);
							((DvsnListFragment) DvsnProfileAdapter.this.fragment).expandDvsn(participant.getDvsnCd(), participant.getDepth() + 1, position + 1);
						}
					}
				}
			});
		}

		// Overrides the checkbox state set earlier with membership in the activity's list, using
		// Participant equality through indexOf.
		if(this.activity instanceof ParticipantEmplSelectActivity){
			ArrayList<Participant> participants = ((ParticipantEmplSelectActivity)this.activity).getSelectedDvsnList();
			this.holder.checkBox.setChecked(participants.indexOf(participant) >= 0);
		}
		return convertView;
	}

	class ViewHolder{
		RelativeLayout treeHeadLayout;
		RelativeLayout dvsnLayout;
		ImageView treeHeadIcon;
		TextView dvsnNameView;
		TextView childCountView;
		CheckBox checkBox;
	}

	private ViewHolder holder;
}
