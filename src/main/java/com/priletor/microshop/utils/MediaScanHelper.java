/*
 * Connects to the platform media scanner and asks it to scan every pending path once for each
 * pending MIME type. scanFiles stores the batch and opens the connection. onMediaScannerConnected
 * issues paths times types scan requests and records that total. onScanCompleted counts the
 * completions and disconnects once the count reaches the total. The callbacks share the stored
 * batch and both counters, so each batch must go through this connect, scan and complete cycle.
 */
package com.priletor.microshop.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanHelper implements
        MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection scanConnection = null;
    private String[] pendingPaths;
    private String[] pendingMimeTypes;
    private int scannedCount = 0;
    private int expectedScans = 0;

    public MediaScanHelper(Context context) {
        scanConnection = new MediaScannerConnection(context, this);
    }

    public void scanFiles(String[] paths, String[] mimeTypes) {
        // A null or empty path or type array returns without connecting, so no callback follows.
        if (paths == null || paths.length == 0) {
            return;
        }
        if (mimeTypes == null || mimeTypes.length == 0) {
            return;
        }
        // Calling this again before the connection is made replaces the stored batch.
        pendingPaths = paths;
        pendingMimeTypes = mimeTypes;
        scanConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (pendingPaths == null || pendingPaths.length == 0) {
            return;
        }
        // The total counts every path-and-type pair: 2 paths and 5 types give 10 scan requests,
        // and so 10 expected completions.
        expectedScans = (pendingMimeTypes == null) ? 0 : pendingPaths.length * pendingMimeTypes.length;
        for (int i = 0; i < pendingPaths.length; ++i) {
            if (pendingMimeTypes == null || pendingMimeTypes.length == 0) {
                break;
            }
            for (int j = 0; j < pendingMimeTypes.length; ++j) {
                scanConnection.scanFile(pendingPaths[i], pendingMimeTypes[j]);
            }
        }
        // The number of scan requests is kept in expectedScans, so the pending batch can be cleared
        // here.
        pendingPaths = null;
        pendingMimeTypes = null;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The count is shared by all scans on this connection and compared with the number of
        // scan requests.
        ++scannedCount;
        // Resetting the counter after the disconnect lets the same helper start a later batch from
        // zero.
        if (scannedCount == expectedScans) {
            scanConnection.disconnect();
            scannedCount = 0;
        }

    }
}
