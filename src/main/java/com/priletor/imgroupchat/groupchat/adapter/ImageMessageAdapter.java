/*
 * Binds image chat messages into a row and turns a tap into an image-open request on the owning
 * adapter. For the sender's own messages, the local file is shown if it still exists. Otherwise a
 * thumbnail, or for GIFs the original, is fetched from the IM SDK into a cache file. Tapping opens
 * an existing file, or downloads the original first and opens it on success. fileCache fixes one
 * cache File per uuid for all rows. downloadingUuids works with the message's custom int (1
 * downloading, 2 downloaded, 3 failed) so a second tap during a running download only shows a
 * toast.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessageItem;
import com.priletor.imgroupchat.utils.FileCachePaths;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.strings.StringUtils;
import com.calravo.core.widget.CustomImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ImageMessageAdapter extends BaseMessageAdapter<TIMImageElem> {

    private static final String TAG2 = ImageMessageAdapter.class.getSimpleName();

    /**
     * Lazily filled by getCacheFile and never pruned in this class, so a uuid maps to the same
     * File for the adapter's lifetime; callers still check exists() because the entry is stored
     * before any download.
     */
    private ArrayMap<String, File> fileCache = new ArrayMap<>();

    /**
     * Uuids of originals whose download is running in this process.
     */
    private Set<String> downloadingUuids = new HashSet<>();


    @Override
    public int getLayoutId() {
        return R.layout.item_image_message;
    }

    /**
     * Own messages use the right-hand views and received ones the left, and the container
     * background is cleared in both cases. Own rows try the local file first and open it on tap.
     * Received rows always go through the remote path and download the original on tap.
     */
    @Override
    protected void bindContent(ViewHolder holder, final ChatMessageItem item, final int position, final TIMImageElem elem) {
        final CustomImageView image;
        View parent;
        if (item.getMessage().isSelf()) {
            parent = holder.getView(R.id.rightMessage);
            parent.setBackground(null);
            image = (CustomImageView) holder.getView(R.id.send_image_message);
        } else {
            image = (CustomImageView) holder.getView(R.id.receive_image_message);
            parent = holder.getView(R.id.leftMessage);
            parent.setBackground(null);
        }
        // Resetting the pending-download tag on every bind means a thumbnail callback started for
        // a previous message sees a mismatch and leaves this recycled view alone.
        image.setTag(R.id.receive_image_message, null);

        if (item.getMessage().isSelf()) {
            loadImage(elem, image, item, position);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImage(elem, item, position);
                }
            });
        } else {
            loadRemoteImage(elem, image, item, position);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadOriginal(elem, item, position);
                }
            });
        }
    }

    /**
     * A blank path or a path whose file is gone falls back to loadRemoteImage. An existing file is
     * measured first so the view is sized before the loader fills it.
     */
    private void loadImage(TIMImageElem elem, CustomImageView image, ChatMessageItem item, int position) {
        if (StringUtils.isBlank(elem.getPath())) {
            loadRemoteImage(elem, image, item, position);
        } else {
            File imageFile = new File(elem.getPath());
            if (imageFile != null && imageFile.exists()) {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth/outHeight without allocating a bitmap. That
                // is enough for limitViewSize.
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(elem.getPath(), bitmapOptions);
                int srcWidth = bitmapOptions.outWidth;
                int srcHeight = bitmapOptions.outHeight;
                limitViewSize(getContext(), image, srcWidth, srcHeight);
                displayImage(image, elem.getPath());
            } else {
                loadRemoteImage(elem, image, item, position);
            }
        }
    }

    /**
     * 点击打开详情页面
     */
    private void dispatchClick(String filePath, ChatMessageItem item) {
        // With no owning adapter attached the tap is silently dropped.
        if (getAdapter() != null) {
            getAdapter().onImageClick(filePath, item);
        }
    }

    /**
     * The thumbnail is preferred unless the format is 2 (GIF), in which case only the original is
     * tried. For other formats the original is the fallback when no thumbnail entry exists. With
     * no usable entry the method returns and the view keeps its current image.
     */
    private void loadRemoteImage(TIMImageElem elem, final CustomImageView image, ChatMessageItem item, final int position) {
        TIMImage timImage = null;
        // 2 为 GIF 格式
        if (elem.getImageFormat() != 2) {
            timImage = findImageByType(elem, TIMImageType.Thumb);
        }
        if (timImage == null) {
            timImage = findImageByType(elem, TIMImageType.Original);
        }
        if (timImage == null) {
            return;
        }
        // The size comes from SDK metadata, so the view gets its final dimensions even while the
        // file is still downloading.
        limitViewSize(getContext(), image, (int) timImage.getWidth(), (int) timImage.getHeight());
        final File thumbFile = getCacheFile(timImage.getUuid(), elem);
        if (thumbFile == null) {
            return;
        }
        if (thumbFile.exists()) {
            displayImage(image, thumbFile.getAbsolutePath());
        } else {
            // The callback can arrive after the holder was rebound to another row, so the view is
            // tagged with the expected path and only drawn when it still matches.
            image.setTag(R.id.receive_image_message, thumbFile.getAbsolutePath());
            timImage.getImage(thumbFile.getAbsolutePath(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // On failure nothing is drawn and the tag is left set, so a later rebind is
                    // what retries the fetch.
                    LogUtils.error(TAG2, "getImage failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    if (thumbFile.getAbsolutePath().equals(image.getTag(R.id.receive_image_message))) {
                        displayImage(image, thumbFile.getAbsolutePath());
                    }
                }
            });
        }
    }

    /**
     * 获取对应的图片类型
     */
    public static TIMImage findImageByType(TIMImageElem elem, TIMImageType type) {
        // Returns the first non-null entry of the requested type. A null element, an empty list or
        // no match all give null, which every caller treats as "nothing to show or download".
        if (elem == null || CollectionUtils.isEmpty(elem.getImageList())) {
            return null;
        }
        for (TIMImage image : elem.getImageList()) {
            if (image != null && image.getType() == type) {
                return image;
            }
        }
        return null;
    }

    private void displayImage(CustomImageView imageview, String path) {
        ImageLoader.getInstance().displayWithPlaceholder(imageview, path, R.drawable.chat_item_image_background,null);
    }

    /**
     * The cache path is built once per uuid from getFileName and the uuid, then reused. The same
     * uuid therefore always resolves to the same file, whichever row asks.
     */
    private File getCacheFile(String uuid, TIMImageElem image) {
        File image_hc_file = fileCache.get(uuid);
        if (image_hc_file == null) {
            image_hc_file = FileCachePaths.getImageFile(getContext(), getFileName(image), uuid);
            fileCache.put(uuid, image_hc_file);
        }
        return image_hc_file;
    }

    /**
     * Takes the last path segment of the element's local path and keeps it if it already has a
     * dot; otherwise it appends the format suffix. For example, "/a/b/photo" with format 3 gives
     * "photo.png", and "/a/b/pic.jpeg" stays "pic.jpeg". A null element or empty path gives
     * "temp.jpg".
     */
    public static String getFileName(TIMImageElem image) {
        if (image != null) {
            String path = image.getPath();
            String suffix = getImageSuffix(image.getImageFormat());
            if (!StringUtils.isEmpty(path)) {
                String name = path.substring(path.lastIndexOf("/") + 1);
                if (name.contains(".")) {
                    return name;
                } else {
                    return name + suffix;
                }
            }
        }
        return "temp.jpg";
    }

    /**
     * Format 2 maps to .gif, 3 to .png and 4 to .bmp. Format 1 and any unlisted value fall through
     * to .jpg.
     */
    public static String getImageSuffix(int format) {
        switch (format) {
            case 1:
            default:
                return ".jpg";
            case 2:
                return ".gif";
            case 3:
                return ".png";
            case 4:
                return ".bmp";
        }
    }

    @Override
    public View getExtraView() {
        return null;
    }

    /**
     * Tap handler for own messages: an existing local file opens directly, and a blank or missing
     * path falls back to downloading the original.
     */
    private void openImage(final TIMImageElem element, ChatMessageItem item, int position) {
        if (StringUtils.isBlank(element.getPath())) {
            downloadOriginal(element, item, position);
        } else {
            File file = new File(element.getPath());
            if (file != null && file.exists()) {
                dispatchClick(element.getPath(), item);
            } else {
                downloadOriginal(element, item, position);
            }
        }
    }

    /**
     * 重新下载原图片
     */
    private void downloadOriginal(final TIMImageElem element, final ChatMessageItem item, final int position) {
        // An original already in the cache opens at once. Otherwise a download needs both the
        // adapter and its activity, since progress is reported by toast.
        final TIMImage image = findImageByType(element, TIMImageType.Original);
        if (image == null) {
            return;
        }
        final File imageFile = getCacheFile(image.getUuid(), element);
        if (imageFile == null) {
            return;
        }
        if (imageFile.exists()) {
            dispatchClick(imageFile.getAbsolutePath(), item);
        } else {
            if (getAdapter() == null || getAdapter().getActivity() == null) {
                return;
            }
            // 下载状态: 1 下载中, 2 已下载, 3 下载失败
            if ((new TIMMessageExt(item.getMessage()).getCustomInt() == 1) && downloadingUuids.contains(image.getUuid())) {
                ToastUtils.show(getAdapter().getActivity(), getContext().getResources().getString(R.string.down_loading));
            } else {
                //下载原图
                ToastUtils.show(getAdapter().getActivity(), getContext().getResources().getString(R.string.down_loading));
                // The state is set to 1 before the request is started, so an immediate callback
                // is not overwritten.
                TIMMessageExt startExt = new TIMMessageExt(item.getMessage());
                startExt.setCustomInt(1);
                downloadingUuids.add(image.getUuid());
                // Refreshing after the state change lets the row redraw with the downloading state
                // before the request starts.
                getAdapter().refreshItem(position);
                image.getImage(imageFile.getAbsolutePath(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.error(TAG2, "getImage failed. code: " + code + " errmsg: " + desc);
                        // The uuid is removed before marking 3, so the next tap passes the check
                        // above and retries.
                        downloadingUuids.remove(image.getUuid());
                        TIMMessageExt ext = new TIMMessageExt(item.getMessage());
                        ext.setCustomInt(3);
                        getAdapter().refreshItem(position);
                    }

                    @Override
                    public void onSuccess() {
                        // The viewer opens before the state becomes 2 and the row refreshes.
                        downloadingUuids.remove(image.getUuid());
                        //打开图片页面
                        dispatchClick(imageFile.getAbsolutePath(), item);
                        TIMMessageExt ext = new TIMMessageExt(item.getMessage());
                        ext.setCustomInt(2);
                        getAdapter().refreshItem(position);
                    }
                });
            }
        }
    }
}
