/*
 * Identifies a media store entry by its id and file path. Equality and hashing use the path only,
 * so list lookups in the grid and the selection match by path.
 */
package com.priletor.photopicker.entity;

import java.io.Serializable;

/**
 * A picture (or video) on the device, from the media store. Two photos are equal when their paths are.
 */
public class Photo implements Serializable {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) o;
        // The id is ignored, so two entries with the same path but different ids are equal.
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null path hashes to 0, the same as any other null path.
        return path == null ? 0 : path.hashCode();
    }
}
