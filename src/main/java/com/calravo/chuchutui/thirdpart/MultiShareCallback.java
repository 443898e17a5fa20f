/*
 * Permission callback that, when a result arrives, builds a MultiShareHelper with loading on and
 * sets its type, description and image URLs. It then shares the given files directly. init does
 * nothing.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.content.Context;

import com.priletor.basebusiness.location.PermissionCallback;

import java.io.File;
import java.util.List;

public class MultiShareCallback implements PermissionCallback {
    @Override
    public void onResult(Activity activity, int type, String description, List<File> fileList, List<String> imageList) {
        MultiShareHelper shareHelper = new MultiShareHelper(activity, true);
        shareHelper.setDescription(description);
        shareHelper.setShareType(type);
        shareHelper.setImageUrls(imageList);
        // The list is copied into an array of the same size. The false flag below shares these
        // files as they are, without matching them to image URLs.
        File[] files = new File[fileList.size()];
        fileList.toArray(files);
        shareHelper.shareImagesToApp(activity, type, description, files, false);
    }

    @Override
    public void init(Context activity) {

    }
}
