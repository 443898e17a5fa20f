/*
 * Runs a paged list screen under Robolectric and checks what it shows for a failed first page, a
 * retry, a second page and a list with no rows. open() wires PageFragment to PagePresenter by
 * hand. PagePresenter's PageModel answers each request on an RxJava Observable built from the
 * static totalRows and failures counters, so each test sets both counters before calling open().
 * The first request already starts while the fragment is committed, which is why loadingShown is 1
 * straight after open(). settle() then lets the background request finish and its result reach the
 * main thread before the test reads the error view, the adapter count or the footer text.
 */
package com.priletor.core.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.baserv.error.ErrorHandler;
import com.priletor.basebusiness.baserv.model.BaseListModel;
import com.priletor.basebusiness.baserv.model.ListCallback;
import com.priletor.basebusiness.baserv.presenter.BaseRvPresenter;
import com.priletor.basebusiness.baserv.view.RvFragment;
import com.priletor.basebusiness.baserv.view.RvView;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.NextPageable;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.core.mvp.presenter.BasePresenterMembersInjector;
import com.priletor.core.mvp.v.fragment.BaseMVPFragmentInjector;
import com.priletor.core.widget.recyclerview.ItemData;
import com.priletor.core.widget.recyclerview.ItemViewDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Job 128: a paged list screen (RvFragment + BaseRvPresenter + BaseListModel) shows the error view
 * when the first page fails, the rows after a retry, the loading footer while the next page loads
 * and the end footer after the last page; a list with no rows shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagedListScreenTest {

    /** The rows "on the server", 10 a page; the first failures answers fail to connect. */
    static int totalRows;
    /**
     * failures is checked and decremented on every request, including ones that succeed. With
     * failures = 1 the first call sees 1 and throws, and the second sees 0 and serves data. After
     * that the counter keeps falling below zero, so no later call fails.
     */
    static int failures;

    /**
     * getViewType returns RowDelegate's class name for every Row, so all rows share one view type.
     */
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

    public static class RowDelegate extends ItemViewDelegate<Row, PagePresenter> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public View getItemView() {
            // getLayoutId returns 0 and the row view is built here in code. It gets the
            // android.R.id.text1 id so that convert can reach it through ViewHolder.setText.
            TextView view = new TextView(getContext());
            view.setId(android.R.id.text1);
            return view;
        }

        @Override
        public void convert(ViewHolder holder, Row item, int position) {
            holder.setText(android.R.id.text1, item.name);
        }
    }

    public static class PageData implements NextPageable {
        List<Row> rows = new ArrayList<>();
        int nextPage;

        @Override
        public boolean hasNextPage() {
            // Zero marks the last page: createObservable sets nextPage to 0 once a page reaches
            // totalRows, so hasNextPage turns false and the first test expects the end footer.
            return nextPage > 0;
        }

        @Override
        public Map<String, String> getNext_query() {
            // The query holds only the page number, which createObservable parses back out of
            // getQuery() when page 2 is requested.
            return Collections.singletonMap("page", String.valueOf(nextPage));
        }
    }

    public static class PageResponse extends BaseResponse<PageData> {
        @Override
        public boolean hasData() {
            // A page with null data or no rows counts as having no data. With totalRows = 0 the
            // first page is empty, and the second test expects the no-data tip for it.
            return getData() != null && !getData().rows.isEmpty();
        }
    }

    public static class PageModel extends BaseListModel<PageResponse, ListCallback<PageResponse>, Row> {
        @Override
        public String getServiceName() {
            return null;
        }

        @Override
        public Observable createObservable() {
            // The page is read when the Observable is created, not when it runs. It comes from the
            // "1" in createParams for the first request and from getNext_query after that.
            // Integer.parseInt throws if the query has no page entry.
            final int page = Integer.parseInt(getQuery().get("page"));
            return Observable.fromCallable(() -> {
                // failures-- compares the old value, so the decrement happens whether or not this
                // call throws. A ConnectException thrown inside fromCallable reaches subscribers
                // as an error, and the first test expects that error to end on the network-failure
                // tip.
                if (failures-- > 0) {
                    throw new ConnectException("refused");
                }
                PageResponse response = new PageResponse();
                response.setStatus(0);
                PageData data = new PageData();
                // Page p holds rows (p-1)*10 up to, but not including, min(p*10, totalRows). With
                // 15 rows, page 1 gets rows 0 to 9 and page 2 gets rows 10 to 14.
                for (int i = (page - 1) * 10; i < Math.min(page * 10, totalRows); i++) {
                    data.rows.add(new Row("row " + i));
                }
                // With 15 rows, page 1 gives nextPage 2 because 10 < 15. Page 2 gives 0 because 20
                // is not below 15.
                data.nextPage = page * 10 < totalRows ? page + 1 : 0;
                response.setData(data);
                return response;
            });
        }

        @Override
        protected void handleData(PageResponse response) {
            // Rows are appended to items rather than replacing them, so after page 2 the adapter
            // holds all 15 rows plus one more item, the 15 + 1 the test expects.
            items.addAll(response.getData().rows);
        }

        @Override
        public void attach(Context context) {
            mContext = context;
        }

        @Override
        public void setCallback(ListCallback<PageResponse> callback) {
            setModelCallback(callback);
        }

        @Override
        public boolean checkParams(Bundle bundle) {
            return false;
        }

        @Override
        public void release() {
        }
    }

    public static class PagePresenter extends BaseRvPresenter<RvView, PageModel, PageResponse> {
        @Override
        public String createTemplate() {
            return "page_list";
        }

        @Override
        public Map<String, String> createParams() {
            return Collections.singletonMap("page", "1");
        }

        @Override
        protected ErrorHandler createErrorHandler() {
            return null;
        }

        @Override
        protected PageModel createDataProvider() {
            return new PageModel();
        }
    }

    public static class PageFragment extends RvFragment<PagePresenter> {
        /**
         * These count the notifyResume and notifyPause calls. The first test reads them as the
         * loading state being shown for the first page and hidden once that page fails.
         */
        int loadingShown;
        int loadingHidden;

        @Override
        public void notifyResume() {
            loadingShown++;
            super.notifyResume();
        }

        @Override
        public void notifyPause() {
            loadingHidden++;
            super.notifyPause();
        }

        @Override
        public View getHeaderView() {
            return null;
        }

        @Override
        public boolean needsInjection() {
            return false;
        }

        @Override
        public void initData() {
            super.initData();
            // super.initData() runs first, and only then does refreshIfValid start the first-page
            // request.
            presenter.refreshIfValid();
        }
    }

    private PageFragment open() {
        PageFragment fragment = new PageFragment();
        PagePresenter presenter = new PagePresenter();
        // needsInjection returns false, so these injectors are the only wiring. The presenter gets
        // its view and context, and the fragment gets its presenter, before the fragment is added,
        // because the first request starts during commitNow.
        BasePresenterMembersInjector.injectView(presenter, () -> (RvView) fragment);
        BasePresenterMembersInjector.injectContext(presenter, () -> (Context) RuntimeEnvironment.getApplication());
        BaseMVPFragmentInjector.injectPresenter(fragment, () -> presenter);
        // setup() takes the activity through create, start and resume. commitNow can then take the
        // fragment through its lifecycle at once instead of on a later looper pass.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lets the request finish on its IO thread and its result reach the main thread. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of a 10 ms sleep and a main-looper idle give the request about 300 ms in
        // all. The sleeps let the IO thread run, and each idle delivers to the main thread
        // whatever it has posted.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static String footerText(PageFragment fragment) {
        // The footer must be a ViewGroup with its text at child index 1. Hidden text reads as an
        // empty string, so a hidden footer matches neither the loading text nor the end text.
        TextView text = (TextView) ((android.view.ViewGroup) fragment.getFooterView()).getChildAt(1);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void errorThenRetryThenPagesUntilTheEnd() throws Exception {
        totalRows = 15;
        // 15 rows make two pages, the second holding only 5 rows. One failure makes the first
        // request fail.
        failures = 1;
        PageFragment fragment = open();
        // loading is shown for the first page and hidden once it has failed
        assertEquals(1, fragment.loadingShown);
        settle();
        assertEquals(1, fragment.loadingHidden);
        // The same EmptyView, found by R.id.emptyview, shows the network-failure tip here and the
        // no-data tip in the second test.
        View errorView = fragment.getRootView().findViewById(R.id.emptyview);
        TextView tip = ((EmptyView) errorView).getErrorView().getTipMsg();
        assertEquals(text(R.string.error_netfail), tip.getText().toString());

        fragment.onRetry();
        settle();
        assertEquals(View.GONE, ((EmptyView) errorView).getErrorView().getVisibility());
        android.support.v7.widget.RecyclerView list = fragment.getRootView().findViewById(R.id.rv_page);
        // Ten rows from page 1 plus one more item.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        fragment.onLoadMore();
        // The loading footer text is already in place when onLoadMore returns, before settle()
        // runs the request.
        assertEquals("加载中...", footerText(fragment));
        settle();
        // Page 2 adds five rows for 15 + 1 items. Because its nextPage is 0, the footer switches
        // to the end text.
        assertEquals(15 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多了", footerText(fragment));
    }

    @Test
    public void aListWithNoRowsShowsTheEmptyView() throws Exception {
        totalRows = 0;
        // With no rows and no failures, page 1 succeeds with an empty list and nextPage 0.
        failures = 0;
        PageFragment fragment = open();
        settle();
        EmptyView emptyView = fragment.getRootView().findViewById(R.id.emptyview);
        assertEquals(View.VISIBLE, emptyView.getErrorView().getVisibility());
        assertEquals(text(R.string.error_nodata), emptyView.getErrorView().getTipMsg().getText().toString());
        assertEquals(View.VISIBLE, emptyView.getErrorView().getImageView().getVisibility());
    }
}
