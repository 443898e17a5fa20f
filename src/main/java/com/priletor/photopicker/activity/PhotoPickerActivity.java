/*
 * Hosts a photo grid fragment configured from intent extras, surrounded by a top bar, a preview
 * button and a send button. setListeners wires the grid adapter's check listener, which enforces
 * maxCount and keeps the send button's count current. The send button returns the selected photos
 * as SELECTED_PHOTOS with RESULT_OK. initViews must run before setListeners, because the listeners
 * use the fragment it creates. A preview fragment added through showPreviewFragment sits on the
 * back stack, and Back removes it after its exit animation.
 */
package com.priletor.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.priletor.photopicker.R;
import com.priletor.photopicker.listener.OnItemCheckListener;
import com.priletor.photopicker.entity.Photo;
import com.priletor.photopicker.fragment.PhotoPickerFragment;
import com.priletor.photopicker.fragment.PhotoPreviewFragment;
import com.priletor.photopicker.view.PickPhotoTopBarView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Main Activity to show photos
 */
public class PhotoPickerActivity extends FragmentActivity {

    private PickPhotoTopBarView topBar;
    private PhotoPickerFragment pickerFragment;
    private PhotoPreviewFragment previewFragment;
    CustomTextView previewButton;
    CustomTextView sendButton;
    /**
     * These defaults are overwritten in initViews by the MAX_COUNT and column extras, which fall
     * back to the same 9 and 3.
     */
    private int maxCount = 9;
    private int columnCount = 3;
    private ArrayList<Photo> originalPhotos = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_picker);

        initViews();

        setListeners();
    }

    private void initViews() {
        // Extras missing from the launching intent fall back to: camera shown, GIFs hidden,
        // preview enabled, videos hidden.
        boolean show_camera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean show_gif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean preview_enable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        final boolean show_video = getIntent().getBooleanExtra("SHOW_VIDEO", false);

        previewButton = (CustomTextView) findViewById(R.id.button);
        sendButton = (CustomTextView) findViewById(R.id.btn_send_pic);
        topBar = (PickPhotoTopBarView) findViewById(R.id.titlebar);
        topBar.setup(this);

        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        columnCount = getIntent().getIntExtra("column", 3);
        originalPhotos = (ArrayList<Photo>) getIntent().getSerializableExtra("ORIGINAL_PHOTOS");

        // After recreation the fragment manager restores the fragment under this tag, so a second
        // grid is not stacked on top of it.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment.newInstance(show_video, show_camera, show_gif, preview_enable, columnCount, maxCount, originalPhotos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();
            // Runs the commit at once, so the fragment is added before setListeners asks it for
            // its grid adapter.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void setListeners() {
        topBar.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerFragment != null) {
                    pickerFragment.onTitleRightClick();
                }
            }
        });

        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount) {
                // isCheck is the state before the tap, so the projected count is one less when
                // unchecking and one more when checking. Example: with 9 selected and maxCount 9,
                // tapping an unchecked photo gives 10, which is refused.
                int totalCount = (isCheck) ? selectedItemCount - 1 : selectedItemCount + 1;
                boolean shouldAdd = false;

                // 单选处理
                if (maxCount <= 1) {
                    List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotoList();
                    if (!photos.contains(photo)) {
                        for (Photo photo1 : photos) {
                            pickerFragment.getPhotoGridAdapter().toggleSelection( photo1 );
                            int index = pickerFragment.getPhotoGridAdapter().getPosition( photo1 );
                            pickerFragment.getPhotoGridAdapter().notifyItemChanged(index);
                        }
                    }
                    shouldAdd = true;
                }else{
                    // Returning false leaves the photo's check state unchanged.
                    if (totalCount > maxCount) {
                        Toast.makeText(getActivity(), getString(R.string.__picker_over_max_count_tips, maxCount),
                                Toast.LENGTH_LONG).show();
                        shouldAdd = false;
                    } else {
                        sendButton.setText(getString(R.string.__picker_done_with_count, totalCount, maxCount));
                        shouldAdd = true;
                    }
                }
                return shouldAdd;
            }
        });

        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerFragment != null) {
                    pickerFragment.onPreviewClick(v);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                // A null or empty selection shows a toast and keeps the picker open.
                if (photos != null && photos.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_PHOTOS", photos);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "还没有选择图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void setButtonText(String text){
        previewButton.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the grid fragment; super is not called.
        if(pickerFragment != null){
            pickerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While a preview is visible, Back first plays its exit animation and then pops the
        // preview off the back stack, instead of leaving the activity.
        if (previewFragment != null && previewFragment.isVisible()) {
            previewFragment.runExitAnimation(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().release();
    }

    /**
     * Adding rather than replacing keeps the grid fragment under the preview, and addToBackStack
     * lets onBackPressed pop the preview off again.
     */
    public void showPreviewFragment(PhotoPreviewFragment fragment) {
        this.previewFragment = fragment;
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, previewFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns this so code inside the anonymous listeners can reach the activity, as the toast in
     * the check listener does.
     */
    public PhotoPickerActivity getActivity() {
        return this;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Trim levels are passed straight to the image loader, while onLowMemory clears its memory
        // entirely.
        ImageLoader.getInstance().trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemory();
    }

}
