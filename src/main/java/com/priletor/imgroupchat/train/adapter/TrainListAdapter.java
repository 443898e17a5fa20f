/*
 * Fills each row of the training list with one entry's theme, description, formatted time and
 * trainer names, and styles the row by the entry's status. A status of 0 gives black text and a
 * visible edit button. Any other status shows a status label, hides the edit button and grays the
 * text. Row buttons call into the presenter given to the constructor: edit opens
 * TrainCreateActivity for the entry, and delete asks the presenter to confirm. removeItem only
 * drops the entry from the adapter's data and makes no notify call here.
 */
package com.priletor.imgroupchat.train.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priletor.core.widget.recyclerview.BaseRVAdapter;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.train.TrainCreateActivity;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.model.TrainerBean;
import com.priletor.imgroupchat.train.presenter.TrainListPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.List;

public class TrainListAdapter extends BaseRVAdapter {

    /**
     * Supplies the activity and group id for the edit screen and handles delete confirmation. Both
     * click listeners read it, so it must be non-null before any row is tapped.
     */
    TrainListPresenter presenter;

    public TrainListAdapter(Context context, List<TrainItemBean> list, TrainListPresenter presenter) {
        super(context, list);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.layout_trainlist_item;
    }

    @Override
    public View getItemView(int position) {
        return null;
    }

    /**
     * Removes by equality through List.remove(Object), so only the first equal entry goes. The
     * call is skipped when CollectionUtils reports the data empty.
     */
    public void removeItem(TrainItemBean trainItemBean) {
        if (!CollectionUtils.isEmpty(getData())){
            getData().remove(trainItemBean);
        }
    }


    /**
     * The item is cast to TrainItemBean, so the adapter's list must hold only that type.
     */
    public void bindView(com.priletor.core.widget.recyclerview.ViewHolder holder, int pos) {
        final TrainItemBean item = (TrainItemBean) getItem(pos);

        holder.setText(R.id.tv_train_theme, item.getTheme());
        holder.setText(R.id.tv_train_content, item.getDescription());
        holder.setText(R.id.tv_traintime_time, item.getFormatTrainTime());

        // Names are joined with a trailing space and null names are skipped. For example, trainers
        // named "Li", null and "Wang" give "Li Wang ". getTrainers must not return null, because
        // the for-each loop would throw.
        String trainer = "";
        for (TrainerBean bean : item.getTrainers()) {
            if (bean.getTrainerName() != null) {
                trainer += bean.getTrainerName() + " ";
            }
        }
        holder.setText(R.id.tv_trainer, trainer);

        // Status 0 is the editable case. Status 1 gets the first label, and every other non-zero
        // value gets the second, so status 2 and status -1 both show the second label.
        if (item.getStatus() != 0) {
            holder.getView(R.id.tv_time_over).setVisibility(View.VISIBLE);
            if (item.getStatus() == 1) {
                holder.setText(R.id.tv_time_over, "已开始");
            }else {
                holder.setText(R.id.tv_time_over, "已过期");
            }
            // Both branches set the same views' visibility and the same six text colors, so a
            // recycled holder never keeps styling from a row with another status.
            holder.getView(R.id.iv_modify).setVisibility(View.GONE);
            ((CustomTextView) holder.getView(R.id.tv_train_theme)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_train_content)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_traintime_time)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_traintime_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_trainer_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_trainer)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
        }else {
            holder.getView(R.id.tv_time_over).setVisibility(View.GONE);
            holder.getView(R.id.iv_modify).setVisibility(View.VISIBLE);
            ((CustomTextView) holder.getView(R.id.tv_train_theme)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_train_content)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_traintime_time)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_traintime_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_trainer_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_trainer)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
        }

        // The listeners are replaced on every bind and capture this row's item, so a recycled row
        // acts on the entry it now shows.
        holder.getView(R.id.iv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainCreateActivity.start(presenter.getActivity(), presenter.getGroupId(), item);
            }
        });
        holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.confirmDelete(item);
            }
        });

    }
    /**
     * Casts to the library ViewHolder, which bindView needs for setText and getView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int pos) {
        bindView((ViewHolder) viewholder, pos);
    }
}
