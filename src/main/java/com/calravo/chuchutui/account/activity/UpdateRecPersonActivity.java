/*
 * Screen for entering a recommendation code. Typing recolors the next button, and next either
 * sends the code to the presenter or shows a toast when the field is empty. Skip sends an empty
 * code through the same presenter call. One row toggles the rules text, and the back icon calls
 * onBackPressed, while the hardware back key is not passed on to the base activity.
 */
package com.calravo.chuchutui.account.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priletor.basebusiness.util.ViewUtils;
import com.priletor.core.mvp.v.activity.BaseMVPActivity;
import com.priletor.core.mvp.view.control.ResumePauseCallbacks;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.mvp.RecPersonView;
import com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter;
import com.calravo.chuchutui.account.domain.LoginData;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.strings.StringUtils;

public class UpdateRecPersonActivity extends BaseMVPActivity<UpdateRecPersonPresenter> implements RecPersonView {

    @BindView(R.id.et_rec_code)
    EditText et_rec_code;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_rec_rule_detail)
    TextView tv_rec_rule_detail;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_rec_rules_detail)
    LinearLayout ll_rec_rules_detail;


    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_rec_code;
    }

    @Override
    public void initPresenter(Bundle savedInstanceState, boolean isFirstInit) {

    }

    @Override
    public void initView() {
        // setFlags replaces all of the paint's flags with the underline flag rather than adding it
        // to them.
        tv_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initListener() {
        et_rec_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look of the next button changes here. The button stays clickable while
                // the field is empty, which is why onNextClick checks for emptiness again.
                if(!StringUtils.isEmpty(s.toString())){
                    tv_next.setBackground(getResources().getDrawable(R.drawable.bg_btn_send_sms_code));
                    tv_next.setTextColor(getResources().getColor(R.color.color_ffffff));
                }else{
                    tv_next.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray_send_sms_code));
                    tv_next.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    protected ResumePauseCallbacks createLifecycleHook() {
        return null;
    }

    @Override
    public void showGuiderInfo(LoginData.GuiderInfoBean guiderInfoBean) {

    }

    @OnClick(R.id.tv_skip)
    public void onSkipClicked(){
        // submitRecCode is the single path for both skipping and submitting; here it receives an
        // empty string.
        presenter.submitRecCode("");
    }

    @OnClick(R.id.ll_rec_rules_detail)
    void onDetailRulesClick(){
        // Each tap flips the rules text between visible and gone, starting from whatever state the
        // layout sets.
        if(tv_rec_rule_detail.getVisibility() == View.VISIBLE){
            ViewUtils.setGone(tv_rec_rule_detail, true);
        }else{
            ViewUtils.setGone(tv_rec_rule_detail, false);
        }
    }

    @OnClick(R.id.tv_next)
    void onNextClick(){
        // The text is sent exactly as typed, without trimming.
        if(et_rec_code.getText() != null && !StringUtils.isEmpty(et_rec_code.getText().toString())){
            presenter.submitRecCode(et_rec_code.getText().toString());
        }else{
            ToastUtils.show(this, getResources().getString(R.string.no_empty_rec_code));
        }
    }

    @OnClick(R.id.iv_back)
    void onBack(){
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the base activity's back-key handling from
        // running for this key; the back icon still goes through onBack.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
