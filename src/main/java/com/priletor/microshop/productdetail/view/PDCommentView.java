/*
 * Fills the product detail comment block from a BestCommentBean. The constructors inflate the
 * layout and cache its child views. bind then shows either an empty-state message or a count
 * header with the first comment's avatar, name and text. Taps on the "look all" label go to the
 * presenter's onMoreClicked. bind can be called again with new data, and each call rewrites the
 * count text and the visibility of the good-rate label and comment row.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.BestCommentBean;
import com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.widget.CustomImageView;

public class PDCommentView extends RelativeLayout{
    private CustomTextView commentCountText;
    private CustomTextView userNameText;
    private CustomTextView contentText;
    private CustomTextView lookAllText;
    private LinearLayout commentContainer;
    private CustomImageView avatarImage;
    private CustomTextView commentGoodText;
    /**
     * The constructor's context, kept so initViews can inflate the layout into this view.
     */
    private Context context;

    public PDCommentView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PDCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PDCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor calls this. The findViewById lookups must come after inflate, because the
     * children exist only once the layout has been added to this view.
     */
    private void initViews(){
        inflate(context, R.layout.biz_view_product_detail_comment, this);
        commentCountText = (CustomTextView) findViewById(R.id.ctv_comment_counts);
        userNameText = (CustomTextView) findViewById(R.id.comment_user_name);
        contentText = (CustomTextView) findViewById(R.id.ctv_comment_content);
        lookAllText = (CustomTextView) findViewById(R.id.ctv_look_allcomment);
        commentContainer = (LinearLayout) findViewById(R.id.ll_comment_container);
        avatarImage = (CustomImageView) findViewById(R.id.civ_comment_user);
        commentGoodText = (CustomTextView) findViewById(R.id.ctv_comment_good);
    }


    /**
     * presenter may be null, so the click handler checks it at tap time. If the total is positive
     * but comment_list is empty, the header shows and the row keeps whatever text and avatar it
     * held before.
     */
    public void bind(BestCommentBean bestCommentBean, final ProductDetailPresenter presenter) {
        ViewUtils.setGone(commentCountText, false);
        if (bestCommentBean == null){
            ViewUtils.setGone(commentGoodText, true);
            ViewUtils.setGone(commentContainer, true);
            commentCountText.setText(R.string.biz_product_detail_no_comment);
        } else {
            ViewUtils.setGone(this, false);
            // Caps the displayed count: a total of 1000 gives "999+", and a total of 42 gives
            // "42".
            String counts = bestCommentBean.getTotal_num() > 999 ? "999+" : bestCommentBean.getTotal_num() +"";
            commentCountText.setText(String.format(getResources().getString(R.string.biz_product_detail_user_tip), counts));
            // A zero or negative total replaces the header just set with the no-comment text and
            // marks the good-rate label and comment row gone.
            if (bestCommentBean.getTotal_num() <= 0){
                ViewUtils.setGone(commentGoodText, true);
                ViewUtils.setGone(commentContainer, true);
                commentCountText.setText(R.string.biz_product_detail_no_comment);
            } else {
                ViewUtils.setGone(commentGoodText, false);
                ViewUtils.setGone(commentContainer, false);
                if (!CollectionUtils.isEmpty(bestCommentBean.getComment_list())){
                    // Only the first comment in the list is shown.
                    BestCommentBean.CommentListBean info = bestCommentBean.getComment_list().get(0);
                    ImageLoader.getInstance().display(avatarImage, info.getHead_img());
                    userNameText.setText(info.getNick_name());
                    contentText.setText(info.getContent());
                }
                // Each bind sets a new listener, so taps always go to the presenter from the
                // latest call.
                lookAllText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter!= null){
                            presenter.onMoreClicked();
                        }
                    }
                });
            }
        }
    }
}
