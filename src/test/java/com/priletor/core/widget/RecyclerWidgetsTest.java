package com.priletor.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The list parts the paged screens rest on: delegate rows, header/footer placement, load-more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerWidgetsTest {

    public static class Row implements ItemData {
        final String name;

        Row(String name) {
            this.name = name;
        }

        @Override
        public String getViewType() {
            return RowDelegate.class.getName();
        }
    }

    public static class RowDelegate extends ItemViewDelegate<Row, String> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public View getPlaceholderView() {
            TextView view = new TextView(getContext());
            view.setId(android.R.id.text1);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return view;
        }

        @Override
        public void bindData(ViewHolder holder, Row item, int position) {
            holder.setText(android.R.id.text1, getPresenter() + ":" + item.name);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Row> rows = new ArrayList<>();

    private List<Row> page(int from, int count) {
        List<Row> page = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            page.add(new Row("r" + i));
        }
        return page;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
    }

    @Test
    public void rowsSitBetweenHeaderAndFooterAndChangesArePassedOn() {
        rows.addAll(page(0, 3));
        BaseRVMultiAdapter<Row, String> inner = new BaseRVMultiAdapter<>(context, rows);
        inner.setPresenter("p");
        HeaderFooterRVAdapter<Row> adapter = new HeaderFooterRVAdapter<>(context, inner);
        View header = new View(context);
        FooterLoadingView footer = new FooterLoadingView(context);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layout(list);

        assertEquals(5, adapter.getItemCount());
        assertSame(header, list.getLayoutManager().findViewByPosition(0));
        assertEquals("p:r0", ((TextView) list.getLayoutManager().findViewByPosition(1)).getText().toString());
        assertSame(footer, list.getLayoutManager().findViewByPosition(4));

        final List<int[]> removed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(new int[]{positionStart, itemCount});
            }
        });
        rows.remove(0);
        inner.notifyItemRemoved(0);
        assertEquals(1, removed.size());
        assertEquals(1, removed.get(0)[0]);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void loadMoreIsAskedOncePerListLengthUntilReset() {
        rows.addAll(page(0, 10));
        BaseRVMultiAdapter<Row, String> inner = new BaseRVMultiAdapter<>(context, rows);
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
        list.setAdapter(inner);
        list.addOnScrollListener(listener);
        layout(list);

        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // 30 rows, the first 10 visible: too far from the end
        inner.addData(page(10, 20));
        inner.notifyDataSetChanged();
        layout(list);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        list.scrollToPosition(29);
        layout(list);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);

        // a list loaded again from its first page may ask again at the same length
        listener.reset();
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(3, loads[0]);
    }
}
