/*
 * Rating message row from customer service. It shows the prompt text and a rating bar, which is
 * locked to the saved score when the message already has one and editable otherwise. Moving the
 * bar recolours the confirm button, and tapping the button sends the whole-star score with
 * markCustomerWithResult behind a progress dialog. On success the message is saved as rated and
 * read, so a later bind shows it locked; on failure a toast reports the error.
 */
package com.calravo.imlib.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priletor.basebusiness.util.AppUtils;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.display.ViewUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ImChatManager;
import com.calravo.imlib.core.callback.ActionListener;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.MarkCustomerMessage;
import com.calravo.imlib.core.message.ReadStatus;
import com.calravo.imlib.core.message.Status;

/**
 * Description: 收到客服发来的评价消息时创建此View类
 * 
 */
public class SatisfactionView extends BaseMessageView<MarkCustomerMessage> {
	TextView contentTextView;
	RatingBar ratingBar;
	CustomTextView confirmButton;
	/**
	 * Same context as the base field, but assigned after the super constructor returns, so it is
	 * unset during createContentView and bindViews and only used by the listeners.
	 */
	private Context context3;
	private RelativeLayout commentContainer;

	public SatisfactionView(Context context, ViewGroup parent) {
		super(context, parent);
		this.context3 = context;
	}

	@Override
	protected View createContentView() {
		return inflater.inflate(R.layout.im_received_satisfaction, parent,
				false);
	}

	@Override
	protected View getLongPressTarget() {
		// Long presses on the comment area open the base copy/delete menu, which hides copy for
		// this message type.
		return commentContainer;
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		contentTextView = (TextView) holder.findView(R.id.tv_chatcontent);
		ratingBar = (RatingBar) holder.findView(R.id.ratingBar1);
		confirmButton = (CustomTextView) holder.findView(R.id.confirm_evaluate_tv);
		commentContainer = (RelativeLayout) holder.findView(R.id.comment_container);
	}

	@Override
	public void bindMessage(
			final MarkCustomerMessage message, long preContentTime) {
		super.bindMessage(message, preContentTime);
		contentTextView.setText(message.getText());
		// A score above zero means a rating was already submitted, so the bar only displays it.
		if (message.getScore() > 0) {
			ratingBar.setIsIndicator(true);
			ratingBar.setRating(message.getScore());
			ViewUtils.setViewVisible(confirmButton, true);
		} else {
			ratingBar.setIsIndicator(false);
			ratingBar.setRating(0);
			ViewUtils.setViewVisible(confirmButton, false);
		}
		// Each bind replaces the previous listeners, so they act on the message bound last.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Below one star the button is greyed. For example, 0.5 stars stays grey and 1.0
				// switches it to the send colours.
				if (rating<1) {
					confirmButton.setBackgroundResource(R.drawable.im_gray_fillet_bg);
					confirmButton.setTextColor(context3.getResources().getColor(R.color.color_333333));
				}else {
					confirmButton.setBackgroundResource(R.drawable.im_send_button_bg);
					confirmButton.setTextColor(context3.getResources().getColor(R.color.color_fa2b5c));
				}
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast truncates, so 2.5 stars sends 2 and 0.5 returns without sending.
				int score = (int) ratingBar.getRating();
				if (score < 1) {
					return;
				}
				final ProgressDialog dialog = new ProgressDialog(context3);
				dialog.setMessage("请稍等...");
				dialog.show();
				// 用户对客服评分
				ImChatManager.getInstance().markCustomerWithResult(
						message.getSessionId(), (int) ratingBar.getRating(),
						new ActionListener() {

							// Locks the bar, then writes the score, READ, SUCCESS and RECEIVE into
							// the message and saves it, so binding it again takes the score above
							// zero branch.
							@Override
							public void onFinish() {
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
								Toast.makeText(context3, "评分成功",
										Toast.LENGTH_SHORT).show();
								ratingBar.setIsIndicator(true);
								ViewUtils.setViewVisible(confirmButton, true);
								// 设置评分
								message.setScore((int) ratingBar
										.getRating());
								// 需要把消息设置为已读
								message.setReadStatus(ReadStatus.READ);
								message.setSendStatus(Status.SUCCESS);
								message.setDirection(Direction.RECEIVE);
								// 保存更新后的消息
								ImChatManager.getInstance().updateMessage(
										message);
								// Tells the chat screen to end its sending state when one is
								// attached.
								if (actionListener != null) {
									actionListener.stopSending();
								}
								
							}

							@Override
							public void onFailed(int errorcode, String msg) {
								// 评分失败
								if (context3 == null) {
									return;
								}
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
								// 登录已过期
								if (errorcode == 4 && actionListener != null) {
									actionListener.showToast("登陆过期，请重新登陆"
											+ AppUtils.getAppName(context3));
								} else {
									Toast.makeText(context3, "评分失败：" + msg,
											Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		});
	}
}
