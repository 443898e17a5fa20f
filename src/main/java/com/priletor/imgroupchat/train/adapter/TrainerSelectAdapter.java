/*
 * An item delegate that shows a group member's nickname with a checkbox reflecting isSelected.
 * Tapping the row asks the presenter to toggle the member at the bound position.
 */
package com.priletor.imgroupchat.train.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.priletor.core.widget.recyclerview.BaseItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter;

public class TrainerSelectAdapter extends BaseItemDelegate<GroupMemberWrapper, TrainCreatePresenter>{

	@Override
	public int getLayoutId() {
		return R.layout.layout_trainersel_item;
	}

	@Override
	public View getItemView() {
		return null;
	}

	@Override
	public void bindView(final ViewHolder holder, GroupMemberWrapper member, final int position) {
		if (member.getMemberInfo() != null) {
			holder.setText(R.id.nick_name, member.getNickName());
			((CheckBox) holder.getView(R.id.checkbox)).setChecked(member.isSelected());
			// A new listener on each bind captures this bind's position.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Passes an index, not the wrapper, so the presenter acts on whatever the
					// model holds at that position.
					getPresenter().removeTrainerAt(position);

				}
			});
		}
	}

}
