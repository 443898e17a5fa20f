/*
 * Drives the photo picker and preview screens under Robolectric against a fake media store, by
 * clicking their views and reading back labels, toasts and result intents. Before each test, setUp
 * readies the image loader and registers MediaProvider under the "media" authority, so every grid
 * the picker builds holds the same three photos with ids 1 to 3. checkBoxes first lets the main
 * looper run so posted layout work is done, then walks the live view tree with findRecycler.
 * findPager does the same walk for the preview's pager. The last test chains both screens by
 * handing the preview's result back to the picker through Robolectric's activity shadow.
 */
package com.priletor.photopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.priletor.photopicker.activity.PhotoPickerActivity;
import com.priletor.photopicker.activity.PhotoPreviewActivity;
import com.priletor.photopicker.entity.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPickerTest {

    /** The device's media store: three pictures, newest first. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same three rows whatever its uri, selection or sort order: ids
            // 1, 2 and 3 with their paths, in that order. This works only for a projection of two
            // columns, id then path, because MatrixCursor rejects a row whose length differs from
            // the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 1; i <= 3; i++) {
                cursor.addRow(new Object[]{i, "/sdcard/DCIM/p" + i + ".jpg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Runs before each test, so the image loader is initialised and the fake media store
        // registered before any picker activity is built and queries it.
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Collects the check boxes of the grid's attached cells in child order, looking only one level
     * into each cell. Every cell must be a ViewGroup or the cast throws, and a cell with no direct
     * CheckBox adds nothing.
     */
    private static List<CheckBox> checkBoxes(Activity activity) {
        // Running the main looper's pending tasks lets the RecyclerView finish binding and layout,
        // and lets any change posted by an earlier click show up. That is why the tests call this
        // again after each click instead of keeping an old list.
        shadowOf(Looper.getMainLooper()).idle();
        // Starts from the activity's content root. If there is no RecyclerView there, findRecycler
        // gives null and the loop below fails with a NullPointerException.
        RecyclerView grid = findRecycler(activity.findViewById(android.R.id.content));
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < cell.getChildCount(); j++) {
                if (cell.getChildAt(j) instanceof CheckBox) {
                    boxes.add((CheckBox) cell.getChildAt(j));
                }
            }
        }
        return boxes;
    }

    /**
     * Depth-first search that checks the view itself first and returns the first RecyclerView met
     * in pre-order, or null when the subtree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void picksUpToTheMaxCountAndReturnsThem() {
        // Max 2 with the camera shown and multi-select on; the grid still yields exactly three
        // check boxes, one per media row.
        Intent intent = PhotoPicker.builder().setMaxCount(2).setShowCamera(true).setMultiSelect(true)
                .createIntent(RuntimeEnvironment.getApplication());
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().visible().get();

        List<CheckBox> boxes = checkBoxes(activity);
        assertEquals(3, boxes.size());
        boxes.get(0).performClick();
        checkBoxes(activity).get(1).performClick();
        TextView send = (TextView) activity.findViewById(R.id.btn_send_pic);
        // The done label is formatted with the picked count and the max, here 2 of 2.
        assertEquals(activity.getString(R.string.__picker_done_with_count, 2, 2), send.getText().toString());
        // a third one is over the max: refused with a toast
        checkBoxes(activity).get(2).performClick();
        assertEquals(activity.getString(R.string.__picker_over_max_count_tips, 2), ShadowToast.getTextOfLatestToast());

        // Sending finishes with RESULT_OK and puts photos 1 and 2 under "SELECTED_PHOTOS"; the
        // refused third pick is absent. The list comparison relies on Photo.equals.
        send.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Photo> picked = (ArrayList<Photo>) shadowOf(activity).getResultIntent().getSerializableExtra("SELECTED_PHOTOS");
        assertEquals(Arrays.asList(new Photo(1, "/sdcard/DCIM/p1.jpg"), new Photo(2, "/sdcard/DCIM/p2.jpg")), picked);
    }

    @Test
    public void singleChoiceKeepsOnlyTheLastPick() {
        // Built through create() with multi mode off. Max 9 leaves room, so it is single-choice
        // mode, not the count, that clears the first tick when the third cell is picked.
        Intent intent = PhotoPicker.create().setMaxCount(9).setShowCamera(false).setMultiMode(false)
                .createIntent(RuntimeEnvironment.getApplication());
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().visible().get();

        checkBoxes(activity).get(0).performClick();
        checkBoxes(activity).get(2).performClick();
        List<CheckBox> boxes = checkBoxes(activity);
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(boxes.get(0).isChecked(), boxes.get(1).isChecked(), boxes.get(2).isChecked()));
    }

    @Test
    public void previewUnchecksAPhotoAndSendsTheRest() {
        // Three photos are handed straight to the preview, which starts at page 0; none of them
        // comes from the media store.
        ArrayList<Photo> photos = new ArrayList<>(Arrays.asList(new Photo(1, "/sdcard/a.jpg"),
                new Photo(2, "/sdcard/b.jpg"), new Photo(3, "/sdcard/c.jpg")));
        Intent intent = PhotoPicker2.builder().setPhotos(photos).setAction(1).setCurrentItem(0)
                .createIntent(RuntimeEnvironment.getApplication());
        ActivityController<PhotoPreviewActivity> controller = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().visible();
        PhotoPreviewActivity activity = controller.get();
        // Idling lets the pager build its pages before the check box is read.
        shadowOf(Looper.getMainLooper()).idle();

        CheckBox check = (CheckBox) activity.findViewById(R.id.preview_iv_right);
        // Every photo passed in starts ticked.
        assertEquals(true, check.isChecked());
        check.performClick();
        android.support.v4.view.ViewPager pager = findPager(activity.findViewById(android.R.id.content));
        // After unticking page 0, moving to page 1 shows the box ticked again. The one check box
        // shows the state of the current page's photo, not a single shared flag.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, check.isChecked());

        // Sending returns only the photos still ticked, b and c, and marks the result with
        // "from_photo_picker" set to true.
        activity.findViewById(R.id.preview_send_pic).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(true, result.getBooleanExtra("from_photo_picker", false));
        assertEquals(Arrays.asList(new Photo(2, "/sdcard/b.jpg"), new Photo(3, "/sdcard/c.jpg")),
                result.getSerializableExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void backFromThePreviewTheDoneButtonCountsWhatIsLeft() {
        // Max 6 and no camera; ticking cells 0 to 2 below gives the label 3 of 6.
        Intent intent = PhotoPicker.builder().setMaxCount(6).setShowCamera(false).setMultiSelect(true)
                .createIntent(RuntimeEnvironment.getApplication());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().visible().get();
        for (int i = 0; i < 3; i++) {
            checkBoxes(picker).get(i).performClick();
        }
        TextView send = (TextView) picker.findViewById(R.id.btn_send_pic);
        assertEquals(picker.getString(R.string.__picker_done_with_count, 3, 6), send.getText().toString());

        // the preview button opens the chosen photos; one is unticked there, then back
        picker.findViewById(R.id.button).performClick();
        // The picker started the preview for a result. Robolectric does not launch that activity
        // itself, so the intent is taken from the shadow and the preview is built from it by hand.
        Intent previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().visible().get();
        // Idling lets the preview's pages and check box settle before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Unticks the photo on the preview's first page, then clicks the left button; after that,
        // the preview's result code and intent are passed back.
        preview.findViewById(R.id.preview_iv_right).performClick();
        preview.findViewById(R.id.preview_iv_left).performClick();
        // receiveResult hands the preview's result to the picker's onActivityResult under the
        // request code the picker used, as the system would on return.
        shadowOf(picker).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // The picker relabels from the returned selection: 3 ticked minus 1 unticked gives 2 of 6.
        assertEquals(picker.getString(R.string.__picker_done_with_count, 2, 6), send.getText().toString());
    }

    /**
     * Same depth-first walk as findRecycler, looking for the support ViewPager.
     */
    private static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
