package com.calravo.imlib.core.callback;

import com.calravo.imlib.core.bean.QuestionListBean;

/*****************************************************************************************
 * :预设问题回调
 *
 ******************************************************************************************/
public interface QuestionListListener {

    // 预设问题列表
    void onQuestionsLoaded(QuestionListBean list);

    // 获取预设数据失败
    void onQuestionListError(int status, String errmsg);
}
