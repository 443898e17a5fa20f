/*
 * Streams a successful response body into a file on the network thread and returns that File as
 * the parsed result. Writing the file only sets up the result; onResponse and onError stay
 * abstract for subclasses.
 */
package com.priletor.core.network.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Saves the response body to destFileDir/destFileName, creating the directory, and hands on the
 * saved file. A partly written file is deleted when saving fails.
 */
public abstract class FileCallback extends RequestCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        // mkdirs runs only when the path is not already a directory, so a false result means the
        // directory could not be made, for example because a plain file already holds that path.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        // Copies the body in 8 KiB chunks, so a large body is never held in memory all at once.
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removes the partial file before rethrowing, so a truncated download is not left on
            // disk.
            file.delete();
            throw e;
        }
        return file;
    }
}
