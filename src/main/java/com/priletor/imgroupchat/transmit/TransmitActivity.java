/*
 * Lets the user choose where a message is forwarded: it hosts a list fragment of conversations and
 * a contacts row, and listens on the default EventBus. A sticky ForwardMessageEvent carries the
 * message in, and it is kept in a field. Each later TransmitWrapper event names a chosen
 * conversation and opens a confirm dialog. Confirming hands the stored message and that wrapper's
 * TIMConversation to MessageForwarder and closes the screen. Registration in initListeners is
 * paired with unregistration in onDestroy.
 */
package com.priletor.imgroupchat.transmit;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.widget.CustomDialog;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.R2;
import com.priletor.imgroupchat.contact.view.ContactActivity;
import com.priletor.imgroupchat.groupchat.forward.ForwardMessageEvent;
import com.priletor.imgroupchat.groupchat.forward.MessageForwarder;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.priletor.imgroupchat.transmit.presenter.TransmitContract;
import com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.tencent.imsdk.TIMConversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransmitActivity extends BaseActivity<TransmitFragmentPresenter> implements View.OnClickListener, TransmitContract.View2 {
    @BindView(R2.id.title_template)
    TemplateTitle templateTitle;
    @BindView(R2.id.rl_contact)
    RelativeLayout rlContact;
    CustomDialog confirmDialog;
    TransmitFragment fragment;

    /**
     * Set by the sticky event handler and read when the user confirms a target.
     */
    ForwardMessageEvent message;

    /**
     * Opens this screen through the ARouter path "/im/transmit" rather than an explicit Intent.
     */
    public static void start(Context context) {
        ARouter.getInstance().build("/im/transmit").navigation(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_transmit;
    }

    @Override
    public void initViews() {
        templateTitle.setTitleText("选择转发人");
        templateTitle.setCanBack(true);

        // A recreated activity gets its list fragment back from the fragment manager.
        fragment = (TransmitFragment) getSupportFragmentManager().findFragmentById(R.id.fl_contact);
        if (fragment == null) {
            fragment = new TransmitFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_contact, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
        rlContact.setOnClickListener(this);
        templateTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initListeners() {
        EventBus.getDefault().register(this);
    }

    // Keeps the message to forward and consumes the sticky event
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ForwardMessageEvent message) {
        this.message = message;
        EventBus.getDefault().removeStickyEvent(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TransmitWrapper wrapper) {
        // The dialog and its message text are built once and reused for every later pick.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(getActivity());
            confirmDialog.setMessage(getApplicationContext().getString(R.string.transmit_tip));
        }
        // The commit listener is set again on each event, so confirming uses the conversation from
        // the latest pick rather than the first.
        confirmDialog.setCommitButton("确定",new CustomDialog.DialogClickListener() {
            @Override
            public void onClick2(View v) {
                forwardMessage(wrapper.getmConversation(), message);
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what initListeners registered, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if(confirmDialog != null) {
            // Dismisses and drops the dialog so it does not outlive its window.
            confirmDialog.dismissSafely();
            confirmDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_contact) {
            // Opens the contact list with its transmit flag set to true.
            ContactActivity.startWithTransmit(this, true);
        }
    }

    void forwardMessage(TIMConversation timConversation, ForwardMessageEvent event) {
        // The message is queued for this conversation before sending is started on it; finish()
        // then closes the picker.
        MessageForwarder.getInstance().enqueue(getApplicationContext(), timConversation, event);
        MessageForwarder.getInstance().startSending(timConversation);
        finish();
    }
}
