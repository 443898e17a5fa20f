package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stand-in for the Tencent IM SDK 3.x TIMImageElem: a local image path when sending; after sending, the
 * original, large and thumb images (all served from the kept copy) and the format read from its header.
 */
public class TIMImageElem extends TIMElem {
    /** Image formats as the SDK numbers them. */
    private static final int JPG = 1, GIF = 2, PNG = 3, BMP = 4, UNKNOWN = 255;
    private String path = "";
    /**
     * The level is stored but never read in this stub, so every image is kept as given; the SDK
     * uses it to choose how the sent image is compressed.
     */
    private int level = 1;
    private int imageFormat = UNKNOWN;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    protected void upload(IMStandIn standIn) throws IOException {
        if (!imageList.isEmpty()) {
            return;
        }
        String uuid = standIn.keep(path);
        imageFormat = readFormat(path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // All three sizes report the original's width and height and share one kept file in this
        // stub, unlike the SDK, whose large and thumb images are scaled-down copies.
        imageList.add(new TIMImage(TIMImageType.Original, uuid, opts.outWidth, opts.outHeight));
        imageList.add(new TIMImage(TIMImageType.Large, uuid, opts.outWidth, opts.outHeight));
        imageList.add(new TIMImage(TIMImageType.Thumb, uuid, opts.outWidth, opts.outHeight));
    }

    private static int readFormat(String path) throws IOException {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < 4) {
                return UNKNOWN;
            }
        }
        if ((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return JPG;
        } else if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return GIF;
        } else if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return PNG;
        } else if (head[0] == 'B' && head[1] == 'M') {
            return BMP;
        }
        return UNKNOWN;
    }
}
