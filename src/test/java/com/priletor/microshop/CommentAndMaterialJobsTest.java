package com.priletor.microshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calravo.stubserver.ShopEndpoints;
import com.calravo.stubserver.StubServer;
import com.calravo.testsupport.Backdrop;
import com.calravo.testsupport.Finger;
import com.calravo.testsupport.ShadowEncryptionHelper;
import com.priletor.basebusiness.BizTestApp;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;
import com.priletor.microshop.utils.StorageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 114 to 118 and 128: comments with tags and pages, materials, their download, deletion and upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class, shadows = ShadowEncryptionHelper.class, instrumentedPackages = "com.priletor.security")
public class CommentAndMaterialJobsTest {

    /**
     * JUnit makes a new instance per test, so this is null until the test's ShopRun.start call
     * assigns it.
     */
    private StubServer server;

    @After
    public void tearDown() {
        ShopRun.finish(server);
    }

    /** Rows of the list, once there are as many as expected. */
    private static RecyclerView rows(final View page, final int count) {
        // The callable gives the list only when the inner adapter, which excludes header and
        // footer rows, has exactly count items, otherwise null. Waiting for 5 therefore isn't
        // ended by an earlier 2, and a list whose adapter isn't a HeaderFooterRVAdapter fails on
        // the cast.
        return ShopRun.await(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_page);
                HeaderFooterRVAdapter adapter = (HeaderFooterRVAdapter) list.getAdapter();
                return adapter != null && adapter.getInnerAdapter().getItemCount() == count ? list : null;
            }
        });
    }

    /**
     * A depth-first search for an exact text match, returning null when there is none. Visibility
     * is ignored here, unlike ImScreens' find, which is why the tests check isShown separately.
     */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens product 9001 and gives the material tab's view. Callers start the server with "1001",
     * the id under which ProductDetailJobsTest finds a material tab in the pager.
     */
    private static View materialPage() {
        ProductDetailActivity activity = ProductDetailJobsTest.openProduct("9001");
        ProductDetailJobsTest.loadedPager(activity);
        return ShopRun.fragment(activity, MaterialFragmentNew.class).getView();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void job114_tagsFilterTheComments() throws Exception {
        server = ShopRun.start("1002");
        ProductDetailActivity activity = ProductDetailJobsTest.openProduct("9001");
        ProductDetailJobsTest.loadedPager(activity);
        View page = ShopRun.fragment(activity, ProductCommentFragment.class).getView();
        // Product 9001 has five comments in all; the tag below narrows them to two, and going back
        // to all waits for five again.
        rows(page, 5);
        text(page, "有图(2)").performClick();
        rows(page, 2);
        text(page, "全部(5)").performClick();
        final RecyclerView all = rows(page, 5);
        // a text-only review with no shopkeeper reply, in rows that showed pictures before
        View row = (View) ShopRun.await(() -> text(all, "Soft fabric")).getParent();
        assertTrue(row.isShown());
        assertFalse(row.findViewById(R.id.iv_rate_img_single).isShown());
        assertFalse(row.findViewById(R.id.ngv_rate_img_multi).isShown());
        assertFalse(row.findViewById(R.id.tv_shopkeeper_reply_time).isShown());
        assertFalse(row.findViewById(R.id.tv_shopkeeper_desc).isShown());
        // the review with one picture shows it, and its writer's avatar, at their sizes
        View pictured = (View) text(all, "Fits well").getParent();
        // Sizes are read only after the list has finished its pending layout; before that, widths
        // and heights may still be zero.
        ShopRun.await(() -> !all.isLayoutRequested());
        // Expected sizes are dp times density, rounded; for example, at density 2, 120 dp gives
        // 240x240 for the picture and 40 dp gives 80x80 for the avatar.
        float dp = pictured.getResources().getDisplayMetrics().density;
        View picture = pictured.findViewById(R.id.iv_rate_img_single);
        View avatar = pictured.findViewById(R.id.iv_avatar);
        assertTrue(picture.isShown());
        assertEquals(Math.round(120 * dp) + "x" + Math.round(120 * dp), picture.getWidth() + "x" + picture.getHeight());
        assertEquals(Math.round(40 * dp) + "x" + Math.round(40 * dp), avatar.getWidth() + "x" + avatar.getHeight());
    }

    /** The shop stand-in's comments by product id, as it serves them. */
    private JSONObject standInComments() throws Exception {
        // Follows StubServer's routes list, then each route's handler, then any field of that
        // handler holding a ShopEndpoints. It returns that object's comments JSONObject, the live
        // data the server answers from, so edits to it change the next response. It throws when no
        // handler holds a ShopEndpoints.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        for (Object route : (List<?>) routes.get(server)) {
            Field handler = route.getClass().getDeclaredField("handler");
            handler.setAccessible(true);
            Object h = handler.get(route);
            for (Field bound : h.getClass().getDeclaredFields()) {
                bound.setAccessible(true);
                if (bound.get(h) instanceof ShopEndpoints) {
                    Field comments = ShopEndpoints.class.getDeclaredField("comments");
                    comments.setAccessible(true);
                    return (JSONObject) comments.get(bound.get(h));
                }
            }
        }
        throw new AssertionError("no shop stand-in");
    }

    @Test
    public void job128_reloadOnTheEmptyCommentsPageLoadsTheComments() throws Exception {
        server = ShopRun.start("1002");
        JSONObject comments = standInComments();
        // Removing 9001's entry makes the comments request return none; the removed array is kept
        // to be put back before the reload.
        JSONArray rates = (JSONArray) comments.remove("9001");
        ProductDetailActivity activity = ProductDetailJobsTest.openProduct("9001");
        ProductDetailJobsTest.loadedPager(activity);
        View page = ShopRun.fragment(activity, ProductCommentFragment.class).getView();
        // Waits for the reload text, which appears once the empty comments answer has been
        // handled.
        final TextView reload = ShopRun.await(() -> text(page, "重新加载"));
        assertTrue(reload.isShown() && text(page, "暂无评价").isShown());
        // the goods page's comment block says so and shows no comment's avatar, name or words
        View block = ShopRun.fragment(activity, GoodsDetailFragment.class).getView().findViewById(R.id.pd_comment);
        assertTrue(text(block, "暂无评价").isShown());
        assertFalse(block.findViewById(R.id.civ_comment_user).isShown() || block.findViewById(R.id.comment_user_name).isShown()
                || block.findViewById(R.id.ctv_comment_content).isShown() || block.findViewById(R.id.ctv_look_allcomment).isShown());
        // Putting the same array back before the click means the reload's request gets all five
        // comments, which rows then waits for.
        comments.put("9001", rates);
        reload.performClick();
        rows(page, 5);
    }

    @Test
    public void job114_nextPagesAreAppended() throws Exception {
        server = ShopRun.start("1002");
        ProductDetailActivity activity = ProductDetailJobsTest.openProduct("9002");
        ProductDetailJobsTest.loadedPager(activity);
        ProductCommentFragment comments = ShopRun.fragment(activity, ProductCommentFragment.class);
        // Product 9002's first page fills 20 rows. After onLoadMore, which is called directly
        // rather than by scrolling, the count must reach 22. A next page that replaced the rows
        // instead of being appended would leave 2 and time out.
        rows(comments.getView(), 20);
        comments.onLoadMore();
        rows(comments.getView(), 22);
    }

    @Test
    public void job115_officialAndOwnMaterials() throws Exception {
        server = ShopRun.start("1001");
        View page = materialPage();
        // Two official materials show first; tapping tv_mine switches to the user's own list,
        // which holds one.
        rows(page, 2);
        page.findViewById(R.id.tv_mine).performClick();
        final RecyclerView mine = rows(page, 1);
        ShopRun.await(() -> text(mine, "My favourite shirt"));
    }

    @Test
    public void job116_savingMaterialDownloadsItsImagesWithTheQrPoster() throws Exception {
        server = ShopRun.start("1001");
        View page = materialPage();
        final RecyclerView list = rows(page, 2);
        // The explicit View type argument lets findViewById's generic result be inferred as View
        // inside the lambda.
        ShopRun.<View>await(() -> list.findViewById(R.id.tv_op_save_imgs)).performClick();
        // The save is only known to be done when the latest toast shows the expected text.
        ShopRun.await(new Callable<String>() {
            @Override
            public String call() {
                return "保存成功".equals(ShadowToast.getTextOfLatestToast()) ? "saved" : null;
            }
        });
        // Saving also puts the material's words on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Breathable linen for summer", clipboard.getText().toString());
        // The download goes to picshare under StorageUtils' root directory; the images and the
        // poster together make three files.
        File[] saved = new File(StorageUtils.getRootDir(RuntimeEnvironment.getApplication()), "picshare").listFiles();
        assertEquals(3, saved.length);
    }

    /**
     * Native graphics mode makes drawing produce real pixels, which the backdrop check reads.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job117_ownMaterialIsDeleted() throws Exception {
        server = ShopRun.start("1001");
        View page = materialPage();
        rows(page, 2);
        page.findViewById(R.id.tv_mine).performClick();
        final RecyclerView mine = rows(page, 1);
        // The delete control only appears on the user's own material, so the list is switched to
        // tv_mine first.
        ShopRun.<View>await(() -> mine.findViewById(R.id.rl_op_delete)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a titled confirm, with no sub-message strip that a tap would close it on
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_title)).length() > 0);
        assertFalse(dialog.findViewById(R.id.tv_dialog_submsg).isShown());
        // drawn light under its words, not over the page behind it
        Backdrop.assertLightBehindWords(dialog.getWindow().getDecorView());
        // Only after confirming is the material deleted; the toast and the server's request log
        // both confirm it.
        dialog.findViewById(R.id.tv_dialog_commit).performClick();
        ShopRun.await(new Callable<String>() {
            @Override
            public String call() {
                return "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? "deleted" : null;
            }
        });
        // The request log is checked as one string for the delete path, so any request to that
        // path counts.
        assertTrue(server.requests().toString().contains("/material/delete"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void job118_addMaterialOpensTheUploadPage() throws Exception {
        server = ShopRun.start("1001");
        ProductDetailActivity activity = ProductDetailJobsTest.openProduct("9002");
        // Switching the pager to its second item without animation brings the material tab's
        // fragment into view, so the taps below land on it.
        ProductDetailJobsTest.loadedPager(activity).setCurrentItem(1, false);
        final View page = ShopRun.fragment(activity, MaterialFragmentNew.class).getView();
        Finger.tap(page.findViewById(R.id.tv_mine));
        // Product 9002 has no own material, so the empty-state text with its tv_add_material
        // button shows.
        ShopRun.await(() -> text(page, "您还没有上传素材，请您上传~"));
        Finger.tap(page.findViewById(R.id.tv_add_material));
        Intent web = ShopRun.nextStarted();
        // The upload page opens as a web intent whose query carries the product id and
        // fromNativeDetail=1; the query itself is the failure message.
        assertTrue(web.getStringExtra("query"), web.getStringExtra("query").contains("9002&fromNativeDetail=1"));
    }
}
