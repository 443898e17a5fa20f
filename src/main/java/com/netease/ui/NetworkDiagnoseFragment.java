/*
 * Provides the screen for diagnosing addresses typed as a comma-separated list and for sharing the
 * resulting log. startDiagnose turns the input into diagnoseUrls and hands it to a
 * DiagnoseSequencer that writes into resultView and calls back here, so the diagnosing flag, start
 * button and progress bar flip between startDiagnose and OnNetDiagnoFinished. shareDiagnoseLog
 * writes the log text to a timestamped file on a worker thread, remembers its path per log text,
 * and opens a share chooser. Each action checks a runtime permission; when it is missing it is
 * requested and onRequestPermissionsResult re-enters the same action once granted.
 */
package com.netease.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priletor.networkdiagnose.R;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NetworkDiagnoseFragment extends Fragment implements View.OnClickListener, LDNetDiagnoListener {

    /**
     * Stores an empty list when given null, so diagnoseUrls read back in onCreate is non-null
     * whenever arguments come from here and startDiagnose can clear and refill it.
     */
    public static NetworkDiagnoseFragment newInstance(ArrayList<String> diagnoseUrls) {
        NetworkDiagnoseFragment fragment = new NetworkDiagnoseFragment();
        Bundle args = new Bundle();
        args.putSerializable("DIAGNOSE_URLS", diagnoseUrls == null ? new ArrayList<String>() : diagnoseUrls);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * startDiagnose passes this very list to DiagnoseSequencer, which reads it until the last
     * address finishes; the diagnosing check in startDiagnose comes before the list is cleared.
     */
    private ArrayList<String> diagnoseUrls;

    /**
     * 已经保存的日志地址
     */
    private Map<Integer, String> savedLogPaths = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            diagnoseUrls = (ArrayList<String>) getArguments().getSerializable("DIAGNOSE_URLS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nd_fragment_network_diagnose, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostInput = (EditText) view.findViewById(R.id.host);
        startButton = (Button) view.findViewById(R.id.startDiagnose);
        resultView = (TextView) view.findViewById(R.id.result);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBtn);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        shareButton = (Button) view.findViewById(R.id.shareButton);
        startButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefills the input by joining the addresses with commas: [a.com, b.com] builds
        // "a.com,b.com," and the trailing comma is cut; an empty list leaves the field untouched.
        if (diagnoseUrls != null) {
            StringBuilder builder = new StringBuilder();
            for (String host : diagnoseUrls) {
                builder.append(host).append(",");
            }
            if (builder.length() > 0) {
                hostInput.setText(builder.substring(0, builder.length() - 1));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // FragmentInteractionListener declares no methods, so this only enforces that the host
        // implements it; NetworkDiagnoseActivity does.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private FragmentInteractionListener listener;
    private Button startButton;
    private TextView resultView;
    private ProgressBar progressBar;
    private ScrollView scrollView;
    private EditText hostInput;
    private Button shareButton;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.startDiagnose) {
            startDiagnose();
        } else if (view.getId() == R.id.shareButton) {
            shareDiagnoseLog();
        }
    }

    /**
     * Checks run in order: some log text, no diagnosis in progress, storage permission, then a
     * non-null external files directory that is mounted; only then is a saved file reused or a new
     * one written. Each failed check shows a toast or a permission request and returns.
     */
    private void shareDiagnoseLog() {
        if (TextUtils.isEmpty(resultView.getText().toString())) {
            Toast.makeText(getContext(), R.string.nd_no_log, Toast.LENGTH_SHORT).show();
            return;
        }
        if (diagnosing) {
            Toast.makeText(getContext(), R.string.nd_log_creating, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_WRITE_STORAGE);
            // onRequestPermissionsResult calls this method again once the permission is granted.
            return;
        }
        File externalFilesDir = getContext().getExternalFilesDir("");
        if (externalFilesDir == null) {
            Toast.makeText(getContext(), R.string.nd_sdcard_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String state = EnvironmentCompat.getStorageState(externalFilesDir);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Toast.makeText(getContext(), R.string.nd_sdcard_unmount, Toast.LENGTH_SHORT).show();
            return;
        }
        // savedLogPaths maps the hashCode of the whole log text to an absolute file path, so
        // sharing an unchanged log again reuses its file, while any edit or new run changes the
        // key and leads to a fresh file.
        if (!TextUtils.isEmpty(savedLogPaths.get(resultView.getText().toString().hashCode()))) {
            String savedPath = savedLogPaths.get(resultView.getText().toString().hashCode());
            shareFile(new File(savedPath));
            return;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:sss");
        String logPath = externalFilesDir.getAbsolutePath() + File.separator
                + "network_diagnose" + File.separator + formatter.format(new Date()) + ".txt";
        final File file = new File(logPath);
        ensureParentDirectory(file);
        // Writing happens off the UI thread; the path is recorded only after the writer is closed,
        // so an IOException leaves no entry and the next share attempt writes again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileWriter writer = new FileWriter(file);
                    writer.write(resultView.getText().toString());
                    writer.flush();
                    writer.close();
                    savedLogPaths.put(resultView.getText().toString().hashCode(), file.getAbsolutePath());
                    // Called from the worker thread; shareFile switches to the UI thread itself.
                    shareFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Wraps the file in a file Uri as an ACTION_SEND stream with a wildcard MIME type and opens
     * the system chooser; runOnUiThread lets callers on any thread use it.
     */
    private void shareFile(final File file) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                shareIntent.setType("*/*");
                startActivity(Intent.createChooser(shareIntent, "Share Network Diagnose Result."));
            }
        });
    }

    /**
     * Walks up from the file's parent: each missing directory gets a mkdir call, then its own
     * parent is checked, stopping at the first ancestor that exists.
     */
    private void ensureParentDirectory(File file) {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
            ensureParentDirectory(file.getParentFile());
        }
    }

    private void startDiagnose() {
        resultView.setText("");
        hideKeyboard();
        // Without the phone-state permission the request is made and this method returns; the
        // permission result handler calls startDiagnose again when granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST_READ_PHONE_STATE);
            return;
        }
        if (diagnosing) {
            Toast.makeText(getContext(), R.string.nd_network_diagnoseing, Toast.LENGTH_SHORT).show();
            return;
        }
        String hostText = hostInput.getText().toString();
        if (TextUtils.isEmpty(hostText)) {
            diagnosing = false;
            Toast.makeText(getContext(), R.string.nd_input_url, Toast.LENGTH_SHORT).show();
            return;
        }
        // Splitting "a.com,b.com," gives [a.com, b.com]: String.split drops trailing empty
        // strings, but spaces and empty middle entries such as in "a.com,,b.com" are kept as
        // addresses.
        String[] hosts = hostText.split(",");
        if (hosts == null) {
            diagnosing = false;
            Toast.makeText(getContext(), R.string.nd_input_url, Toast.LENGTH_SHORT).show();
            return;
        }
        diagnoseUrls.clear();
        for (String host : hosts) {
            diagnoseUrls.add(host);
        }
        DiagnoseSequencer diagnoseSequencer = new DiagnoseSequencer(getContext(), diagnoseUrls, resultView);
        diagnoseSequencer.setListener(this);
        // diagnosing is set after start returns and stays true until OnNetDiagnoFinished, which
        // DiagnoseSequencer calls only after the last address.
        diagnoseSequencer.start();
        diagnosing = true;
        startButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the keyboard when it is serving the host field.
        if (imm.isActive(hostInput)) {
            imm.hideSoftInputFromWindow(hostInput.getWindowToken(), 0);
        }
    }

    public interface FragmentInteractionListener {

    }

    /**
     * True from a successful startDiagnose until OnNetDiagnoFinished; it blocks a second run,
     * sharing, and the Back key in the activity.
     */
    private boolean diagnosing;

    public boolean isDiagnosing() {
        return diagnosing;
    }

    @Override
    public void OnNetDiagnoFinished(String log) {
        // Restores the idle state so a new run or a share can start.
        diagnosing = false;
        startButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    //追加信息之后延时滚动
    @Override
    public void OnNetDiagnoUpdated(String log) {
        // DiagnoseSequencer posts the text append before calling here, so the 50 ms delay gives
        // the posted append time to run before scrolling to the bottom.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 50);
    }

    /**
     * Request codes tell the two permission flows apart in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_READ_PHONE_STATE = 9998;
    private static final int PERMISSION_REQUEST_WRITE_STORAGE = 9999;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For either code: when granted the blocked action reruns; when denied and
        // shouldShowRequestPermissionRationale is false a toast asks for the permission, otherwise
        // the request is shown again.
        switch (requestCode) {
            case PERMISSION_REQUEST_READ_PHONE_STATE: {
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDiagnose();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            permissions[0])) {
                        Toast.makeText(getContext(), R.string.nd_please_give_permission, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                PERMISSION_REQUEST_READ_PHONE_STATE);
                    }
                }
                break;
            }
            case PERMISSION_REQUEST_WRITE_STORAGE: {
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareDiagnoseLog();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            permissions[0])) {
                        Toast.makeText(getContext(), R.string.nd_please_give_permission, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PERMISSION_REQUEST_WRITE_STORAGE);
                    }
                }
                break;
            }
        }
    }
}
