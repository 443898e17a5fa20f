/*
 * Drives one EmptyView through its server-error, empty and content states. Only the empty state
 * shows the refresh button and the no-data tip, and clicking the button calls the registered
 * callback's onRetry once.
 */
package com.priletor.basebusiness.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.EmptyViewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The empty state offers a refresh button that retries; error states don't. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyViewRetryTest {

    @Test
    public void onlyTheEmptyStateOffersRetry() {
        // A one-slot array lets the anonymous callback count retries.
        final int[] retries = {0};
        EmptyView emptyView = new EmptyView(RuntimeEnvironment.getApplication());
        emptyView.setEmptyViewCallBack(new EmptyViewCallback() {
            @Override
            public void onRetry() {
                retries[0]++;
            }
        });
        // The same refresh view is reused across every state change, so its visibility is read
        // from one reference.
        View refresh = emptyView.getErrorView().getRefreshBtn();

        emptyView.showServerError();
        assertEquals(View.GONE, refresh.getVisibility());

        // After showEmpty the error view itself is visible and the refresh button is shown again,
        // having been hidden by the server error.
        emptyView.showEmpty();
        assertEquals(View.VISIBLE, emptyView.getErrorView().getVisibility());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_nodata),
                ((TextView) emptyView.getErrorView().getTipMsg()).getText().toString());
        // One click must reach onRetry exactly once.
        refresh.performClick();
        assertEquals(1, retries[0]);

        emptyView.showContent();
        assertEquals(View.GONE, emptyView.getErrorView().getVisibility());
    }
}
