/*
 * Checks OnScrollListener's load-more trigger on a RecyclerView that is never attached to a
 * window. The list is measured and laid out by hand at 480 by 1000 px with rows 100 px high, so
 * exactly ten rows fill it. The test feeds idle scroll states straight to the listener and counts
 * onLoadMore calls. It expects one call for the first ten rows, none when 30 rows are laid out
 * with only the first ten in view, one more when row 29 is brought into view, and another after
 * reset().
 */
package com.priletor.core.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.core.widget.recyclerview.BaseRVAdapter;
import com.priletor.core.widget.recyclerview.OnScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** Load-more is asked once per list length when the list stops near its end, and again after reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerWidgetsTest {

    @Test
    public void loadMoreIsAskedOncePerListLengthUntilReset() {
        final Context context = RuntimeEnvironment.getApplication();
        // Ten rows of 100 px exactly fill the 1000 px list, so the last row is in view from the
        // first layout.
        BaseRVAdapter<Object> adapter = new BaseRVAdapter<Object>(context, new ArrayList<>(Collections.nCopies(10, new Object()))) {
            @Override
            public int getLayoutId(int viewType) {
                return 0;
            }

            @Override
            public View getItemView(int viewType) {
                View row = new View(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return row;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        // A one-element array, so the anonymous callback can increment the count.
        final int[] loads = {0};
        OnScrollListener listener = new OnScrollListener(new OnScrollListener.ScrollCallback() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layout(list);

        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        // A second idle state with the same ten rows does not ask again.
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // 30 rows with the first 10 in view: too far from the end
        adapter.addData(Collections.nCopies(20, new Object()));
        // Calling notifyDataSetChanged before the next layout lets the list lay out all 30 items.
        adapter.notifyDataSetChanged();
        layout(list);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // scrollToPosition takes effect on the next layout pass, which brings row 29 into view.
        // The list is now 30 long, not the 10 that caused the first load.
        list.scrollToPosition(29);
        layout(list);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);

        // After reset() the same 30-row list asks again, although its length has not changed.
        listener.reset();
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(3, loads[0]);
    }

    private static void layout(RecyclerView list) {
        // Without this exact measure and layout, the detached list would hold no laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
    }
}
