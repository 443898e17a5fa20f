/*
 * Shows the update prompt for an UpdateVersionResponse passed under the "update_data" extra, which
 * UpdateManager.showUpdateDialog supplies. onCreate finishes at once if the upgrade info is
 * missing; otherwise it looks up the views, wires the listeners and then calls applyWindowFlags to
 * fill them. Tapping an update button opens the download URL through ACTION_VIEW. An optional
 * update then closes the dialog, while a forced one leaves it showing. Checking the ignore box
 * records the offer through UpdateManager.ignoreUpdate and closes. The back key is swallowed, so
 * the buttons and checkbox are the only exits.
 */
package com.calravo.chuchutui.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.util.ViewUtils;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.utils.DisplayUtils;
import com.calravo.chuchutui.utils.UriUtils;
import com.calravo.chuchutui.view.MaxHeightScrollView;
import com.calravo.chuchutui.view.ViewFinder;
import com.calravo.chuchutui.webview.base.activity.BaseCoreActivity;
import com.calravo.core.fonts.CustomTextView;

public class UpdateDialogActivity extends BaseCoreActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    UpdateVersionResponse updateResponse;

    private int dialogFlag = 0;

    CustomTextView updateNowButton;
    CustomTextView updateLaterButton;
    CustomTextView forceUpdateButton;

    TextView versionText;
    View dividerView;

    LinearLayout contentLayout;
    MaxHeightScrollView contentScrollView;

    LinearLayout forceLayout;
    LinearLayout continueLayout;

    ViewFinder viewFinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calravo_update_dialog);
        // The key must match the one used in UpdateManager.showUpdateDialog.
        updateResponse = (UpdateVersionResponse) getIntent().getSerializableExtra("update_data");

        // Later code, including applyWindowFlags and ignoreUpdate, reads getUpgradeInfo() without
        // checks and relies on this guard.
        if (updateResponse == null || updateResponse.getData() == null || updateResponse.getData().getUpgradeInfo() == null) {
            this.finish();
            return;
        }

        viewFinder = new ViewFinder(this);

        updateNowButton = (CustomTextView) viewFinder.find(R.id.update_now);
        updateLaterButton = (CustomTextView) viewFinder.find(R.id.update_later);
        versionText = (TextView) viewFinder.find(R.id.tv_version);
        dividerView = viewFinder.find(R.id.view_divider);
        contentLayout = (LinearLayout) viewFinder.find(R.id.ll_content);
        contentScrollView = (MaxHeightScrollView) viewFinder.find(R.id.scrollview_content);

        forceLayout = (LinearLayout) viewFinder.find(R.id.ll_force);
        continueLayout = (LinearLayout) viewFinder.find(R.id.ll_continue);
        forceUpdateButton = (CustomTextView) viewFinder.find(R.id.tv_forceupdate);

        updateNowButton.setOnClickListener(this);
        updateLaterButton.setOnClickListener(this);
        forceUpdateButton.setOnClickListener(this);
        // "Ignore this version", in the optional update's part.
        ((CompoundButton) viewFinder.find(R.id.cb_ignore)).setOnCheckedChangeListener(this);

        // Must run after the view lookups above, because it writes to versionText, the two
        // layouts, contentLayout and contentScrollView.
        applyWindowFlags();

    }

    /**
     * Fills the dialog rather than touching window flags. It bolds the title, shows exactly one of
     * the two button layouts, logs a show event, sets the version text and builds one row per
     * change-log entry.
     */
    void applyWindowFlags() {

        TextPaint textPaint = versionText.getPaint();
        if (textPaint != null) {
            textPaint.setFakeBoldText(true);
        }

        // When isContinue() is true, the continue layout is shown and the force layout hidden;
        // when it is false, the reverse holds.
        ViewUtils.setGone(continueLayout, !updateResponse.getData().getUpgradeInfo().isContinue());
        ViewUtils.setGone(forceLayout, updateResponse.getData().getUpgradeInfo().isContinue());

        if (updateResponse.getData().getUpgradeInfo().isContinue()) {
            StatisticManager.getInstance().trackClick("upgrade", "show");
        } else {
            StatisticManager.getInstance().trackClick("forced_upgrade", "show");
        }

        if (updateResponse.getData() != null && updateResponse.getData().getUpgradeInfo() != null) {
            // The update_desc format receives the app name first and the version second.
            versionText.setText(String.format(getResources().getString(R.string.update_desc), getResources().getString(R.string.app_name),
                    updateResponse.getData().getUpgradeInfo().getVersion()));
        }

        String update_log = updateResponse.getData().getUpgradeInfo().getUpdateLog();

        // Clearing first keeps rows from piling up if this runs again.
        contentLayout.removeAllViews();

        // Entries are separated by '#'. For example, "Fix A#Add B" gives two rows. Java's split
        // drops trailing empty strings, so "A#B#" also gives two rows, and a null log gives none.
        String[] logItems = update_log == null ? new String[0] : update_log.split("#");

        for (int i = 0; i < logItems.length; i++) {
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);

            TextView textView = new TextView(this);
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setText(logItems[i]);
            textView.setLineSpacing(DisplayUtils.dipToPx(3), 1);

            line.addView(textView);
            // Bottom padding separates the rows, so with three entries only the first two are
            // padded.
            if (i != logItems.length - 1) {
                line.setPadding(0, 0, 0, DisplayUtils.dipToPx(6));
            }
            contentLayout.addView(line);
        }

        contentScrollView.setMaxHeight(150);

    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the layout is set directly in onCreate.
        return 0;
    }

    @Override
    public void setupData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking the box acts; it saves the ignore and closes at once, so unchecking is
        // never reached here.
        if (isChecked) {
            UpdateManager.ignoreUpdate(this, updateResponse);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The forced and optional update buttons share this path.
            case R.id.tv_forceupdate:
            case R.id.update_now:

                if (updateResponse != null && updateResponse.getData() != null && updateResponse.getData().getUpgradeInfo() != null) {
                    openDownloadUrl(updateResponse.getData().getUpgradeInfo().getFileUrl());

                    // For a forced update the dialog stays on screen after the download link
                    // opens; for an optional one it finishes.
                    if (updateResponse != null && updateResponse.getData() != null
                            && updateResponse.getData().getUpgradeInfo() != null
                            && !updateResponse.getData().getUpgradeInfo().isContinue()) {
                        StatisticManager.getInstance().trackClick("forced_upgrade", "now");
                    } else {
                        StatisticManager.getInstance().trackClick("upgrade", "now");
                        finish();
                    }
                }

                break;
            case R.id.update_later:
                StatisticManager.getInstance().trackClick("upgrade", "later");
                finish();
                break;
        }
    }

    void openDownloadUrl(String url) {
        Intent intent = new Intent();
        // NEW_TASK is set so the link opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(UriUtils.parseUriOrNull(url));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed in both modes, so it never closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the same call made in UpdateManager.showUpdateDialog before the dialog starts.
        overridePendingTransition(-1, -1);
    }

}
