/*
 * Shows the device's media in a grid and handles the camera and preview flows. newInstance puts
 * the options into the arguments; onCreate reads them and wires the adapter's click handling;
 * onCreateView builds the grid and queries the media store. The camera and the selection preview
 * both return through onActivityResult, which the activity has to forward. cameraUri carries the
 * pending capture between openCamera and its result.
 */
package com.priletor.photopicker.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.priletor.photopicker.PhotoPicker2;
import com.priletor.photopicker.R;
import com.priletor.photopicker.activity.PhotoPickerActivity;
import com.priletor.photopicker.adapter.PhotoGridAdapter;
import com.priletor.photopicker.entity.Photo;
import com.priletor.photopicker.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the device's photos, newest first. A tap on a photo opens it large in the activity
 * (with preview enabled) or selects it; the camera cell takes a new photo.
 */
public class PhotoPickerFragment extends Fragment {

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PREVIEW = 666;

    private PhotoGridAdapter photoGridAdapter;
    private boolean showVideo;
    private boolean showGif;
    private boolean previewEnable;
    private int column;
    /**
     * Non-null only while a capture is pending, and cleared when its result arrives.
     */
    private Uri cameraUri;

    public static PhotoPickerFragment newInstance(boolean showVideo, boolean showCamera, boolean showGif, boolean previewEnable,
                                                  int column, int maxCount, ArrayList<Photo> originalPhotos) {
        Bundle args = new Bundle();
        args.putBoolean("SHOW_VIDEO", showVideo);
        args.putBoolean("SHOW_CAMERA", showCamera);
        args.putBoolean("SHOW_GIF", showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putInt("column", column);
        args.putInt("MAX_COUNT", maxCount);
        args.putSerializable("ORIGINAL_PHOTOS", originalPhotos);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Needs arguments; newInstance always sets them.
        showVideo = args.getBoolean("SHOW_VIDEO");
        showGif = args.getBoolean("SHOW_GIF");
        previewEnable = args.getBoolean("PREVIEW_ENABLED");
        column = args.getInt("column", 3);
        photoGridAdapter = new PhotoGridAdapter(getActivity(), args.getBoolean("SHOW_CAMERA"), column,
                (List<Photo>) args.getSerializable("ORIGINAL_PHOTOS"));
        photoGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isCamera) {
                if (isCamera) {
                    openCamera();
                } else if (previewEnable) {
                    PhotoPreviewFragment previewFragment = new PhotoPreviewFragment();
                    List<Photo> photos = photoGridAdapter.getPhotos();
                    // Turns the adapter position into a list index. With the camera shown,
                    // position 1 becomes index 0.
                    previewFragment.setPhotos(photos, photos.indexOf(photoGridAdapter.getPhoto(position)));
                    ((PhotoPickerActivity) getActivity()).showPreviewFragment(previewFragment);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, column)));
        recyclerView.setAdapter(photoGridAdapter);
        // Runs again on every view creation, so coming back to the fragment reloads the grid.
        loadPhotos();
        return recyclerView;
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    /**
     * The preview button: the selected photos in PhotoPreviewActivity, where they can be unchecked
     * and sent. Nothing selected: a toast.
     */
    public void onPreviewClick(View view) {
        ArrayList<Photo> selected = photoGridAdapter.getSelectedPhotos();
        if (selected.isEmpty()) {
            Toast.makeText(getActivity(), "还没有选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The selection comes back under REQUEST_PREVIEW to onActivityResult.
        PhotoPicker2.builder().setPhotos(selected).setAction(1).setCurrentItem(0).start(getActivity(), REQUEST_PREVIEW);
    }

    /**
     * The top bar's right button cancels the picking.
     */
    public void onTitleRightClick() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // For a cancelled capture, the media store entry inserted in openCamera is deleted so
            // no empty entry is left behind.
            if (resultCode != Activity.RESULT_OK && cameraUri != null) {
                getActivity().getContentResolver().delete(cameraUri, null, null);
            }
            // Cleared for both outcomes so an old Uri can't be deleted by a later result.
            cameraUri = null;
        }
        // Every result that isn't OK ends here, including a cancelled preview, which leaves the
        // selection as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The new picture was added last, so in the DATE_ADDED DESC order it comes first in
            // the grid.
            loadPhotos();
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            ArrayList<Photo> selected = (ArrayList<Photo>) data.getSerializableExtra("SELECTED_PHOTOS");
            // Replaces the selection with the one from the preview; a null list clears it.
            photoGridAdapter.setSelectedPhotos(selected);
            ((TextView) getActivity().findViewById(R.id.btn_send_pic)).setText(getString(R.string.__picker_done_with_count,
                    photoGridAdapter.getSelectedPhotos().size(), getArguments().getInt("MAX_COUNT")));
            // Sent from the preview: the picker returns that selection at once.
            if (data.getBooleanExtra("from_photo_picker", false) && selected != null && !selected.isEmpty()) {
                Intent result = new Intent();
                result.putExtra("SELECTED_PHOTOS", selected);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            }
        }
    }

    private void openCamera() {
        // The new picture gets its media store entry first, so the camera app writes to a content Uri.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Gives up when the insert failed or no app can take the picture.
        if (uri == null || intent.resolveActivity(getActivity().getPackageManager()) == null) {
            if (uri != null) {
                // Removes the entry just inserted so it doesn't stay behind empty.
                getActivity().getContentResolver().delete(uri, null, null);
            }
            Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Started from the activity so the request code comes back unchanged; the activity hands
        // every result to this fragment.
        cameraUri = uri;
        getActivity().startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void loadPhotos() {
        List<Photo> photos = new ArrayList<>();
        // Placeholders must line up with the args below. Example: with showGif on and showVideo
        // off, the clause is "(media_type=? AND mime_type IN (?, ?, ?))" with the image type,
        // jpeg, png and gif. With showVideo on, " OR media_type=?" and the video type come last.
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.MIME_TYPE
                + " IN (?, ?" + (showGif ? ", ?" : "") + "))" + (showVideo ? " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" : "");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        args.add("image/jpeg");
        args.add("image/png");
        if (showGif) {
            args.add("image/gif");
        }
        if (showVideo) {
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA},
                selection, args.toArray(new String[0]), MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        // A null cursor gives an empty grid.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column 0 is the id and column 1 the path, in the order of the projection.
                    photos.add(new Photo(cursor.getInt(0), cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        }
        photoGridAdapter.setPhotos(photos);
    }
}
