/*
 * Shows photos in a pager fragment declared in the layout, with a title giving the current
 * position, a checkbox for the current photo and a send button. The photo list, starting index and
 * action arrive as extras set by PhotoPicker2. With action 1 the checkbox adds or removes the
 * current photo from the selection, capped at nine. Back and send both finish with RESULT_OK and
 * the selection as SELECTED_PHOTOS; only send also sets from_photo_picker to true, and only when
 * the selection is non-empty.
 */
package com.priletor.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.priletor.photopicker.R;
import com.priletor.photopicker.entity.Photo;
import com.priletor.photopicker.fragment.PhotoPreviewFragment;
import com.calravo.core.fonts.CustomCheckBox;
import com.calravo.core.fonts.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends FragmentActivity {

    private ImageView leftButton;
    private CustomTextView titleView;
    private CustomCheckBox checkBox;
    private PhotoPreviewFragment previewFragment;
    int currentIndex;
    private CustomTextView sendButton;
    ArrayList<Photo> photos;
    private ArrayList<Photo> selectedPhotos;
    private int action;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);

        initViews();

        setListeners();
    }

    private void initViews() {
        leftButton = (ImageView) findViewById(R.id.preview_iv_left);
        titleView = (CustomTextView) findViewById(R.id.preview_tv_title);
        checkBox = (CustomCheckBox) findViewById( R.id.preview_iv_right );
        currentIndex = getIntent().getIntExtra("current_item", 0);
        sendButton = (CustomTextView) this.findViewById(R.id.preview_send_pic);
        photos = (ArrayList<Photo>) getIntent().getSerializableExtra("photos");
        // When action is absent it defaults to 2, which leaves the checkbox without a click
        // listener.
        action = getIntent().getIntExtra("action", 2);
        if (previewFragment == null) {
            // The fragment is declared in the layout, so it can be found once setContentView has
            // run.
            previewFragment = (PhotoPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        }
        titleView.setText(getString(R.string.__picker_preview));
        previewFragment.setPhotos((List<Photo>)photos, currentIndex);
        // The selection is the same list object as photos, not a copy, so every passed photo
        // starts out selected and changes to the selection also change photos.
        selectedPhotos = photos;
        updateSendButton();
        syncCheckBox(currentPosition);
    }

    private void setListeners() {
        sendButton.setText(getString(R.string.__picker_done));
        if(action == 1)
        {
            checkBox.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View view )
                {
                    int position = previewFragment.getViewPager().getCurrentItem();
                    boolean selected = checkBox.isChecked();

                    //如果数量达到最大
                    if(selectedPhotos.size() >= 9 && selected)
                    {
                        Toast.makeText( PhotoPreviewActivity.this, "超过图片最大选取数量了呦~~~", Toast.LENGTH_LONG ).show();
                        checkBox.setChecked( false );
                        return;
                    }

                    if(!selected){
                        // Removal matches the exact Photo object, and breaking right after remove
                        // stops the loop before it touches the changed list.
                        for(Photo photo:selectedPhotos){
                            if(photo == previewFragment.getPhotos().get( position )){
                                selectedPhotos.remove( photo );
                                break;
                            }
                        }
                    }
                    else
                    {
                        selectedPhotos.add( previewFragment.getPhotos().get( position ) );
                    }
                    updateSendButton();
                }
            } );
        }

        previewFragment.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll step and reads the pager's current item, shown 1-based
                // against the number of photos.
                titleView.setText(getString(R.string.__picker_preview)
                        + " "
                        + getString(R.string.__picker_image_index, (previewFragment.getViewPager().getCurrentItem() + 1),
                        previewFragment.getPhotos().size()));
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the checkbox matching whether the newly shown photo is in the selection.
                syncCheckBox(position);
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_PHOTOS", selectedPhotos);
                    // This flag tells a send apart from a Back press, which returns the same extra
                    // without the flag.
                    intent.putExtra("from_photo_picker", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "还没有选择图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateSendButton() {
        // Sets only the plain done label, and only when the fragment's photos and the selection
        // are present; no count is shown.
        if (previewFragment != null && previewFragment.getPhotos() != null && selectedPhotos != null) {
            sendButton.setText(getString(R.string.__picker_done));
        }
    }

    private void syncCheckBox(int position) {
        // An out-of-range position or a missing photo list leaves the checkbox as it is.
        if (previewFragment.getPhotos() != null && position >= 0 && position < previewFragment.getPhotos().size()) {
            checkBox.setChecked(isSelected(previewFragment.getPhotos().get(position)));
        }
    }

    /**
     * Compares by reference, matching how the checkbox listener adds and removes Photo objects.
     */
    public boolean isSelected(Photo photo) {
        for(Photo thisPhoto :selectedPhotos)
        {
            if(thisPhoto == photo)
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back also reports the current selection with RESULT_OK, so the caller sees unchecks made
        // here even without pressing send.
        Intent intent = new Intent();
        intent.putExtra("SELECTED_PHOTOS", selectedPhotos);
        setResult(RESULT_OK, intent);
        finish();

        super.onBackPressed();
    }

}
