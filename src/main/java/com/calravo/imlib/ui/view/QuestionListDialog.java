/*
 * Dialog that lists questions for the user to pick. showQuestions builds one tappable row per
 * question and limits the scroll area to half the screen height after layout. The
 * QuestionSelectListener gets the question text and id on a tap, and null for both when the dialog
 * is closed by back or the close button. The listener field is read when each event happens, so
 * setListener may be called before or after showQuestions.
 */
package com.calravo.imlib.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.priletor.core.utils.ScreenUtil;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.bean.QuestionListBean;

import java.util.List;

public class QuestionListDialog extends Dialog {
    private ScrollView scrollView;
    private CustomTextView topBarView;
    private CustomTextView closeButton;
    private LinearLayout questionContainer;
    private QuestionSelectListener listener;
    /**
     * Height of the question container, measured on the first layout after showQuestions.
     */
    private int listHeight;//问题的高度

    public void setListener(QuestionSelectListener listener) {
        this.listener = listener;
    }

    public QuestionListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        // Must run before setContentView, because Android rejects requestFeature once content has
        // been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.im_question_list_container, null);
        scrollView = (ScrollView) view.findViewById(R.id.question_scroll_view);
        topBarView = (CustomTextView) view.findViewById(R.id.question_list_topBar);
        closeButton = (CustomTextView) view.findViewById(R.id.close_question_list_btn);
        questionContainer = (LinearLayout) view.findViewById(R.id.question_container);
        // Taps outside are ignored, so back and the close button are the only ways out.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(view);
        bindCloseButton();
    }

    private void bindCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the back path so the close button also reports the null selection.
                QuestionListDialog.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog when it is cancelable; the listener is then told with a null
        // pair, which marks a close rather than a choice.
        super.onBackPressed();
        if (listener != null) {
            listener.onQuestionSelected(null, null);
        }
    }

    public void showQuestions(List<QuestionListBean.DataBean.QuestionList> questionList) {
        //如果已经显示问题列表,则需要先移除前一次的view
        if (questionContainer.getChildCount() != 0) {
            // Rows from an earlier call are removed, so a new call replaces the rows rather than
            // adding to them.
            questionContainer.removeAllViews();
        }

        // A null list throws here, and an empty list leaves the container empty. Tapping a row
        // only reports it; it does not close the dialog.
        for (final QuestionListBean.DataBean.QuestionList question : questionList) {
            View view = View.inflate(getContext(), R.layout.im_question_list_item, null);
            CustomTextView questionTV = (CustomTextView) view.findViewById(R.id.question_type_tv);
            questionTV.setText(question.getQuestion());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onQuestionSelected(question.getQuestion(), question.getId());
                    }
                }
            });
            questionContainer.addView(view);
        }
        // The height is only known after layout, so it is read in a one-shot global layout
        // listener that removes itself on its first call.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取问题列表高度
                listHeight = questionContainer.getHeight();
                //最大高度不能超过屏幕的一半
                int maxHeight = ScreenUtil.getScreenHeight() / 2;
                // For example, a 1920-pixel screen gives a cap of 960: a 1200-pixel list fixes the
                // scroll view at 960 and scrolls, while an 800-pixel list keeps its layout params.
                if (listHeight > maxHeight) {
                    scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
                    scrollView.requestLayout();
                }
            }
        });

    }

    public interface QuestionSelectListener {
        void onQuestionSelected(String question, String questionId);
    }
}
