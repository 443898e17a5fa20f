/*
 * Hosts NetworkDiagnoseFragment, seeding it with the address list passed as the DIAGNOSE_URLS
 * extra, blocking Back while a diagnosis runs, and forwarding permission results to the fragment.
 */
package com.netease.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.priletor.networkdiagnose.R;

import java.util.ArrayList;

public class NetworkDiagnoseActivity extends FragmentActivity implements NetworkDiagnoseFragment.FragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nd_activity_network_diagnose);
        // A missing intent or missing extras yields null, which newInstance replaces with an empty
        // list.
        fragment = NetworkDiagnoseFragment.newInstance(getIntent() == null || getIntent().getExtras() == null ? null :
                (ArrayList<String>) getIntent().getExtras().getSerializable("DIAGNOSE_URLS"));
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.replace(R.id.root_content_view, fragment);
        // Committing at once attaches the fragment before onCreate returns, without throwing if
        // state was already saved.
        tr.commitNowAllowingStateLoss();
    }

    private NetworkDiagnoseFragment fragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the activity open until the fragment's run ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.isDiagnosing()) {
            Toast.makeText(getApplicationContext(), R.string.nd_network_diagnoseing, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            // The fragment requests permissions through ActivityCompat with the activity, so
            // results arrive here and must be passed on.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
