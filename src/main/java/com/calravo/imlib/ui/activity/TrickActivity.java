/*
 * Finishes in onCreate right after the superclass call, so it never stays on screen.
 */
package com.calravo.imlib.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 空白页面: ChatActivity 被 REORDER_TO_FRONT 带回前台时在新任务中启动并立即关闭，
 * 使聊天页所在的任务真正回到前台(Lollipop 及以上)
 */
public class TrickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here returns control at once; no layout is ever set.
        finish();
    }
}
