/*
 * Screen for network diagnosis. It builds a comma-separated host list, shows it in an editable
 * field, and passes the start, share and clear-log actions to its presenter. Hosts come first from
 * a JSON query extra, then from a serialized list extra, and last from a built-in default list.
 * The presenter reads the edited text back through getDomain and sends report text through
 * showReport, which replaces the result view's text and then scrolls to the end.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.utils.JsonUtils;

import java.util.ArrayList;

public class NetworkDiagnoseActivity extends BaseActivity<NetworkDiagnosePresenter> implements NetworkDiagnoseView {

    /**
     * Fallback hosts that initData joins with commas when neither extra yields a host.
     */
    private static final String DEFAULT_HOSTS[] = {
            "app-h5.alpha.example",
            "ark-api.alpha.example",
            "ads-api.beta.example",
            "shop.gamma.example",
            "im-api.delta.example",
            "app-api.beta.example",
            "api.alpha.example",
            "api-share.alpha.example",
            "api1.alpha.example"};
    /**
     * Bundle key that startWithHosts writes and initParams reads; both sides must use this same
     * key for the list to arrive.
     */
    public static String HOSTS_EXTRA_KEY = "diagnose_hosts";

    @BindView(R.id.diagnose_host)
    EditText mDiagnoseHost;
    @BindView(R.id.clear_host)
    Button mClearHost;
    @BindView(R.id.clear_log)
    Button mClearLog;
    @BindView(R.id.start)
    Button mStart;
    @BindView(R.id.share)
    Button mShare;
    @BindView(R.id.button_container)
    LinearLayout mButtonContainer;
    @BindView(R.id.diagnose_result)
    TextView mDiagnoseResult;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    //需要诊断的域名列表，从外部传入
    private String hostsText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_diagnose;
    }

    @Override
    public void initView() {
        mTitle.setText("网络诊断");
    }

    @Override
    public void initParams(Bundle savedInstanceState, boolean restored) {
        super.initParams(savedInstanceState, restored);
        // Both branches build the same comma-joined form, so hosts ["a.example","b.example"]
        // become "a.example,b.example". If no host is found, hostsText stays null and initData
        // substitutes the defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A non-empty query string takes precedence, and the serialized list extra is read
            // only when query is missing or empty.
            String query = getIntent().getExtras().getString("query", "");
            if (!TextUtils.isEmpty(query)) {
                JSONObject jsonObject = JsonUtils.parseObject(query);
                if (jsonObject != null) {
                    JSONArray hosts = jsonObject.getJSONArray("hosts");
                    if (hosts != null) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < hosts.size(); i++) {
                            // Every host gets a trailing comma, so two hosts give "a,b," before
                            // the last character is trimmed.
                            builder.append(hosts.getString(i)).append(",");
                        }
                        // drop the trailing separator
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                            hostsText = builder.toString();
                        }
                    }
                }
            } else {
                // The cast expects the ArrayList that startWithHosts stores. start passes null, so
                // this yields null and hostsText stays unset.
                ArrayList<String> hosts = (ArrayList<String>) getIntent().getExtras().getSerializable(HOSTS_EXTRA_KEY);
                if (hosts != null) {
                    StringBuilder builder = new StringBuilder();
                    for (String host : hosts) {
                        builder.append(host).append(",");
                    }
                    // An empty list leaves the builder empty, so trimming is skipped and hostsText
                    // stays null.
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                        hostsText = builder.toString();
                    }
                }
            }

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Falls back whenever hostsText is null or empty. DEFAULT_HOSTS is not empty, so the
        // delete below always removes a trailing comma.
        if (TextUtils.isEmpty(hostsText)) {
            StringBuilder builder = new StringBuilder();
            for (String host : DEFAULT_HOSTS) {
                builder.append(host).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            hostsText = builder.toString();
        }
        // From here the text field is what counts: getDomain returns the user's edits, not
        // hostsText.
        mDiagnoseHost.setText(hostsText);
    }

    @OnClick({R.id.back, R.id.clear_host, R.id.start, R.id.clear_log, R.id.share})
    public void onViewClicked(View view) {
        // One handler serves all five bound views. Start and share go to the presenter, and
        // clear_log empties both the view and the presenter's report.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.clear_host:
                mDiagnoseHost.setText("");
                break;
            case R.id.start:
                presenter.startDiagnose();
                break;
            case R.id.clear_log:
                clearLog();
                break;
            case R.id.share:
                presenter.shareLog();
                break;
        }
    }

    private void scrollToBottom() {
        // The 200 ms delay lets the ScrollView lay out the new text first, so fullScroll reaches
        // the real bottom.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 200);
    }

    /**
     * Public so that callers other than the click handler can reset the log; it clears the view
     * and then calls the presenter.
     */
    public void clearLog() {
        mDiagnoseResult.setText("");
        presenter.clearReport();
    }

    public void showResult(String report) {
        mDiagnoseResult.setText(report);
        scrollToBottom();

    }

    @Override
    public void showReport(final String report) {
        // View.post runs showResult on the UI thread, so showReport can be called from any thread,
        // while showResult itself touches views directly.
        mDiagnoseResult.post(new Runnable() {
            @Override
            public void run() {
                showResult(report);
            }
        });
    }

    @Override
    public String getDomain() {
        // Returns the field's current text, which may differ from hostsText after user edits or
        // clear_host and may be empty.
        return mDiagnoseHost.getText().toString();
    }

    /**
     * Launches with a null host list, which makes the screen fall back to DEFAULT_HOSTS.
     */
    public static void start(Context context) {
        startWithHosts(context, null);
    }


    /**
     * Stores hosts, possibly null, under HOSTS_EXTRA_KEY. No query extra is set, so initParams
     * takes the list branch.
     */
    public static void startWithHosts(Context context, ArrayList<String> hosts) {
        Intent intent = new Intent(context, NetworkDiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HOSTS_EXTRA_KEY, hosts);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }
}
