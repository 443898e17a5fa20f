/*
 * Extracts every entry of a zip file into an output directory, creating subdirectories as the
 * entry names require. Entries are read one after another from a single ZipInputStream, and each
 * file's bytes are copied with a shared 8 KB buffer. The input stream, and each output stream, is
 * closed in a finally block even when an IOException stops the extraction.
 */
package com.calravo.core.utils.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * 解压到目标目录, 保留压缩包内的目录结构
     */
    public static void unzip(String zipPath, String outDir) throws IOException {
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Both paths are made canonical, which resolves ".." and symbolic links. An entry
                // named "../x" therefore maps outside outDir and fails the prefix check.
                String outCanon = new File(outDir).getCanonicalPath();
                String targetCanon = target.getCanonicalPath();
                // The separator is added to the prefix so that a sibling such as "/out2" is not
                // accepted as lying inside "/out".
                if (!targetCanon.equals(outCanon) && !targetCanon.startsWith(outCanon + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Some archives list files without listing their directories, so the parent is
                // created here.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(target);
                try {
                    int len;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive, so the loop copies exactly one entry.
                    while ((len = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            zis.close();
        }
    }
}
