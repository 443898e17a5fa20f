/*
 * Backs the photo grid with two separate lists, the photos shown and the photos selected, so a
 * selection survives setPhotos. When the camera cell is shown, adapter positions are photo indexes
 * plus one; getPosition and getPhoto convert between the two. Matching in the selection uses
 * Photo.equals, which compares paths. A tap on a check box asks OnItemCheckListener, may toggle
 * the photo, and then rebinds that cell. Taps on a cell go to OnItemClickListener with a camera
 * flag.
 */
package com.priletor.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calravo.core.imageloader.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.priletor.photopicker.entity.Photo;
import com.priletor.photopicker.listener.OnItemCheckListener;
import com.priletor.photopicker.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid: an optional camera cell first, then square photo cells with a check box. A check
 * asks the OnItemCheckListener first and only changes when it allows.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private final Context context;
    private final List<Photo> photos = new ArrayList<>();
    private final List<Photo> selectedPhotos = new ArrayList<>();
    /**
     * When true, position 0 is the camera and every photo is shifted down by one.
     */
    private final boolean showCamera;
    private final int columnCount;
    private OnItemCheckListener onItemCheckListener;
    private OnItemClickListener onItemClickListener;

    public PhotoGridAdapter(Context context, boolean showCamera, int columnCount, List<Photo> originalPhotos) {
        this.context = context;
        this.showCamera = showCamera;
        // Kept at 1 or more so the cell size division in onCreateViewHolder never divides by zero.
        this.columnCount = Math.max(1, columnCount);
        if (originalPhotos != null) {
            // The starting selection can include photos that aren't in the grid.
            selectedPhotos.addAll(originalPhotos);
        }
    }

    public void setPhotos(List<Photo> list) {
        photos.clear();
        // Expects a non-null list. The selection is left alone, so photos picked earlier stay
        // checked when they reappear, matched by path.
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.onItemCheckListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A copy of the selection, so callers may toggle while going through it.
     */
    public List<Photo> getSelectedPhotoList() {
        return new ArrayList<>(selectedPhotos);
    }

    /**
     * Typed as ArrayList so it can go straight into a Serializable extra.
     */
    public ArrayList<Photo> getSelectedPhotos() {
        return new ArrayList<>(selectedPhotos);
    }

    public void setSelectedPhotos(List<Photo> list) {
        selectedPhotos.clear();
        if (list != null) {
            selectedPhotos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    public void toggleSelection(Photo photo) {
        // remove returns false when the photo is absent, and only then is it added, so each call
        // flips the state and can't add a duplicate.
        if (!selectedPhotos.remove(photo)) {
            selectedPhotos.add(photo);
        }
    }

    /**
     * Adapter position of the photo (after the camera cell), -1 when it is not in the grid.
     */
    public int getPosition(Photo photo) {
        int index = photos.indexOf(photo);
        // Example: with the camera shown, the photo at index 0 is at position 1.
        return index < 0 ? -1 : index + (showCamera ? 1 : 0);
    }

    public Photo getPhoto(int position) {
        // Callers must not pass the camera position: with the camera shown, 0 would become index
        // -1.
        return photos.get(showCamera ? position - 1 : position);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return photos.size() + (showCamera ? 1 : 0);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell height is screen width divided by columns, for example 1080 / 3 = 360 px. This
        // matches the span width when the grid uses the same column count.
        int size = context.getResources().getDisplayMetrics().widthPixels / columnCount;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setPadding(2, 2, 2, 2);
        if (viewType == TYPE_CAMERA) {
            ImageView camera = new ImageView(context);
            camera.setBackgroundColor(Color.DKGRAY);
            camera.setScaleType(ImageView.ScaleType.CENTER);
            camera.setImageResource(android.R.drawable.ic_menu_camera);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Camera holders get null image and check, and binding never touches them for this
            // view type.
            return new PhotoViewHolder(cell, null, null);
        }
        SimpleDraweeView image = new SimpleDraweeView(context);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox check = new CheckBox(context);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new PhotoViewHolder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // true marks the camera cell.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), true);
                    }
                }
            });
            return;
        }
        final Photo photo = getPhoto(position);
        ImageLoader.getInstance().loadLocalImage(holder.image, photo.getPath(), 0, null);
        // Reset on every bind because holders are recycled.
        holder.check.setChecked(isSelected(photo));
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound one, since items may have
                // moved since binding.
                int pos = holder.getAdapterPosition();
                boolean isEnable = true;
                if (onItemCheckListener != null) {
                    // The listener gets the state and count from before the toggle. Returning
                    // false blocks the change.
                    isEnable = onItemCheckListener.onItemCheck(pos, photo, isSelected(photo), selectedPhotos.size());
                }
                if (isEnable) {
                    toggleSelection(photo);
                }
                // Rebinds even when the change was blocked, so the check box, which flipped itself
                // on the click, is set back to isSelected.
                notifyItemChanged(pos);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // false marks a photo cell.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), false);
                }
            }
        });
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final CheckBox check;

        PhotoViewHolder(View itemView, SimpleDraweeView image, CheckBox check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }
}
