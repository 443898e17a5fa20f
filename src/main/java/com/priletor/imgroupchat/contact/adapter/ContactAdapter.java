/*
 * Renders a mixed contact list in a RecyclerView, where each entry's Java type picks its row: a
 * FriendShipSectionBean becomes a section header, a FriendShipBaseBean a friend row and a String a
 * quick-name label. getItemViewType maps the item to a type code, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills that layout from the same list position. Taps on
 * friend rows go to the presenter passed to setPresenter, if one was set. setItems only replaces
 * the list reference and does not notify the view of any change.
 */
package com.priletor.imgroupchat.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.contact.presenter.ContactPresenter;
import com.priletor.imgroupchat.contact.model.FriendShipBaseBean;
import com.priletor.imgroupchat.contact.model.FriendShipSectionBean;
import com.priletor.imgroupchat.ui.CircleImageView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter {
    /**
     * These type codes are returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct from each other and from 0.
     */
    final int TYPE_SECTION = 1;
    final int TYPE_QUICK = 2;
    final int TYPE_FRIEND = 3;

    Context context;
    List<Object> items;
    ContactPresenter presenter;

    public ContactAdapter(Context context, List<Object> items){
        this.context = context;
        this.items = items;
    }

    public void setPresenter(ContactPresenter presenter){
        this.presenter = presenter;
    }

    public void setItems(List<Object> items){
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        // Objects of any other class keep the base adapter's type, which is 0 for
        // RecyclerView.Adapter. They therefore get the empty holder and are left unbound.
        int type = super.getItemViewType(position);
        // The section check runs before the FriendShipBaseBean check, so an object that matches
        // both is shown as a section.
        if(obj instanceof FriendShipSectionBean){
            type = TYPE_SECTION;
        }
        else if( obj instanceof FriendShipBaseBean){
            type = TYPE_FRIEND;
        }
        else if(obj instanceof String){
            type = TYPE_QUICK;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_SECTION:
                holder = new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_contact_section_item, parent, false));
                break;
            case TYPE_QUICK:
                holder = new QuickHolder(LayoutInflater.from(context).inflate(R.layout.layout_contact_quick_item, parent, false));
                break;
            case TYPE_FRIEND:
                holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_contact_friend_item, parent, false));
                break;

            // Any unrecognised type still gets a row, built from a bare TextView holder.
            default:
                holder = new EmptyViewHolder(new TextView(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, not taken from the holder, so the casts below rely
        // on the holder having been created for this position's current type.
        int type = getItemViewType(position);
        Object obj =  items.get(position);
        switch (type){
            case TYPE_SECTION:
                SectionViewHolder sectionViewHolder = (SectionViewHolder)holder;
                FriendShipSectionBean section = (FriendShipSectionBean)obj;
                ImageLoader.getInstance().displayResource(sectionViewHolder.mIvSectonAvr, section.getAvrRes());
                sectionViewHolder.mTvSectionName.setText(section.getSectionName());
                break;
            case TYPE_QUICK:
                QuickHolder quickHolder = (QuickHolder)holder;
                String name = (String)obj;
                quickHolder.mTvQuickName.setText(name);
                break;
            case TYPE_FRIEND:
                final ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
                final FriendShipBaseBean bean = (FriendShipBaseBean)obj;
                ImageLoader.getInstance().displayImage(itemViewHolder.mIvAvr, bean.getAvatarUrl(), bean.getAvatarRes());
                // A role of -1 hides the badge; any other value is used directly as a drawable
                // resource id.
                if(-1 == bean.getRole()){
                    itemViewHolder.mIvRole.setVisibility(View.GONE);
                }
                else{
                    itemViewHolder.mIvRole.setVisibility(View.VISIBLE);
                    itemViewHolder.mIvRole.setImageResource(bean.getRole());
                }

                // The divider is reset first because holders are recycled. It shows only when the
                // row above is also a friend, and never at positions 0 or 1. Example: for
                // [section, friend, friend], position 2 gets a divider because position 1 is a
                // friend, while position 1 gets none.
                itemViewHolder.mDivicer.setVisibility(View.GONE);
                if(position>1){
                    int front = getItemViewType(position-1);
                    if(front == TYPE_FRIEND){
                        itemViewHolder.mDivicer.setVisibility(View.VISIBLE);
                    }
                }

                itemViewHolder.mTvName.setText(bean.getName());
                //添加点击效果
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // presenter is read when the tap happens, so a presenter set after binding
                        // still receives the tap, and with none set the tap does nothing.
                        if (presenter != null){
                            presenter.onFriendClick(bean);
                        }
                    }
                });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be shown before any data arrives.
        return items != null ? items.size() : 0;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class. Each
     * holder type mirrors one inflated layout.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_sectionavr)
        CustomImageView mIvSectonAvr;
        @BindView(R.id.tv_sec_name)
        CustomTextView mTvSectionName;
        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class QuickHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_quick_name)
        CustomTextView mTvQuickName;

        public QuickHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_avr)
        CircleImageView mIvAvr;
        @BindView(R.id.tv_name)
        CustomTextView mTvName;
        @BindView(R.id.iv_role)
        ImageView mIvRole;
        @BindView(R.id.divider)
        View mDivicer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holds a placeholder view with no bound fields; onBindViewHolder leaves it untouched.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
