/*
 * Shows group members as rows of nicknames on the training-create screen. Tapping a row that has
 * member info asks the presenter to toggle that member as a trainer. The presenter comes from
 * setPresenter or the public field rather than the constructor, so it must be assigned before any
 * row is tapped.
 */
package com.priletor.imgroupchat.train.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priletor.core.widget.recyclerview.BaseRVAdapter;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter;

import java.util.List;

public class TrainerDelegate extends BaseRVAdapter {

    public TrainCreatePresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(TrainCreatePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The public field and the accessors reach the same reference, so either way of setting it
     * works.
     */
    public TrainCreatePresenter presenter;

    public TrainerDelegate(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.layout_trainer_item;
    }

    @Override
    public View getItemView(int position) {
        return null;
    }

    /**
     * The constructor takes a raw List, but each item is cast to GroupMemberWrapper here, so the
     * list may hold only wrappers.
     */
    public void bindView(final com.priletor.core.widget.recyclerview.ViewHolder holder, int pos) {
        final GroupMemberWrapper member = (GroupMemberWrapper) getItem(pos);
        // Rows without member info get their text and listener cleared, so a recycled holder keeps
        // no earlier text or click target.
        if (member.getMemberInfo() != null) {
            holder.setText(R.id.nick_name, member.getNickName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is read at click time rather than bind time, so one set after
                    // binding is still the one used.
                    getPresenter().toggleTrainer(member);
                }
            });
        } else {
            holder.setText(R.id.nick_name, "");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int pos) {
        bindView((ViewHolder) viewholder, pos);
    }
}
