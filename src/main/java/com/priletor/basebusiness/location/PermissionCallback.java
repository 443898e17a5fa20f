/*
 * Declares an ARouter provider service that receives, for an activity and a request code, a result
 * status together with lists of files and picture URLs.
 */
package com.priletor.basebusiness.location;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.util.List;

public interface PermissionCallback extends IProvider {
    void onResult(Activity activity, int requestCode, String resultStatus, List<File> fileList, List<String> picUrlList);
}
