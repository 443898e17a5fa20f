/*
 * Presents a confirm/cancel tips dialog as a support DialogFragment, with an optional title,
 * message, cancel button and a text field capped at ten characters. Settings travel through the
 * arguments Bundle built by newInstance; onCreateView binds the views, applies those arguments and
 * then attaches the input limit. Button taps are only forwarded to the ButtonClickListener and the
 * fragment never dismisses itself, so the listener decides when to close it. onStart sizes and
 * dims the window, and show first removes an already added instance before adding it again.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.priletor.basebusiness.R;
import com.priletor.core.utils.CrashReporter;
import com.calravo.core.fonts.CustomEditText;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.toast.ToastUtils;

public class TipsDialogFragment extends DialogFragment implements View.OnClickListener {
    private final String TAG = TipsDialogFragment.class.getSimpleName();

    CustomTextView titleView;
    CustomTextView messageView;
    CustomTextView cancelView;
    CustomTextView commitView;
    CustomEditText editText;
    /**
     * Set through setOnButtonClickedListener and not kept in the arguments, so it must be set
     * again if the system recreates the fragment.
     */
    ButtonClickListener buttonClickListener;

    /**
     * Stores every option in the arguments Bundle under the keys that bindArguments reads; the
     * keys must match in both places.
     */
    public static TipsDialogFragment newInstance(String title, String message, String editTextCont, boolean hideCancelBtn, boolean shouldShowEditText) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("editTextMessage", editTextCont);
        args.putBoolean("hideCancelBtn", hideCancelBtn);
        args.putBoolean("showEditText", shouldShowEditText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnButtonClickedListener(ButtonClickListener buttonClickedListener) {
        this.buttonClickListener = buttonClickedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-frame style with this fragment's own theme; setStyle has to run before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_tips_Dialog_Fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before content is added, so this comes before the
        // view is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialogfragment_tips, null);
        bindViews(rootView);
        // Order matters here: views must be bound before arguments are applied. The input limit is
        // attached after the preset text is set, so that text is not checked against the limit.
        bindArguments();
        addInputLimit();
        return rootView;
    }

    private void bindViews(View rootView) {
        titleView = (CustomTextView) rootView.findViewById(R.id.tv_dialog_title);
        messageView = (CustomTextView) rootView.findViewById(R.id.tv_dialog_msg);
        cancelView = (CustomTextView) rootView.findViewById(R.id.tv_dialog_cancel);
        commitView = (CustomTextView) rootView.findViewById(R.id.tv_dialog_commit);
        editText = (CustomEditText) rootView.findViewById(R.id.edit_text);
        cancelView.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    private void bindArguments() {
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("title");
            String message = args.getString("message");
            String editTextMessage = args.getString("editTextMessage");
            boolean hideCancelBtn = args.getBoolean("hideCancelBtn");
            boolean showEditText = args.getBoolean("showEditText");
            // An empty or null title hides the title view; an empty message hides the message
            // view.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            if (hideCancelBtn) {
                cancelView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.VISIBLE);
            }
            if (showEditText) {
                editText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(editTextMessage)) {
                    editText.setText(editTextMessage);
                    // Selects the whole preset text, so typing replaces it.
                    editText.setSelection(0, editText.getText().length());

                    //延迟弹出软键盘
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(editText, 0);
                        }
                    }, 200);
                }
            } else {
                editText.setVisibility(View.GONE);
            }
        }
    }

    private void addInputLimit() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Beyond ten characters, the text is cut to the first ten and the cursor moved to
                // the end; for a 15-character paste the last 5 are dropped. The setText call fires
                // this watcher again, but at length 10 the check fails, so it does not loop.
                if (s.length() > 10) {
                    editText.setText(s.toString().substring(0, 10));
                    editText.setSelection(10);
                    ToastUtils.show(getActivity(), "输入字数已达上限");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only forwards the tap; dismissing is left to the listener.
        if (id == R.id.tv_dialog_commit) {
            if (buttonClickListener != null) {
                buttonClickListener.onCommitClick(v);
            }
        } else if (id == R.id.tv_dialog_cancel) {
            if (buttonClickListener != null) {
                buttonClickListener.onCancelClick(v);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the background to 40 percent and stretches the dialog to full width, centered, with
        // its height following the content.
        lp.dimAmount = 0.4f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An already added instance is removed first so that show can add it again; any
            // failure is logged and reported instead of crashing.
            if (isAdded()) {
                manager.beginTransaction().remove(this).commit();
            }
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils.debug(TAG, "BaseBottomDialog is crashed " + e.getMessage());
            CrashReporter.log(e.getMessage());
        }
    }

    public interface ButtonClickListener {
        void onCommitClick(View view);

        void onCancelClick(View view);
    }

    public CustomEditText getEditText() {
        return editText;
    }
}
