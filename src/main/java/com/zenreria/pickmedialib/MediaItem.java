package com.zenreria.pickmedialib;

import java.util.Objects;

/**
 * One file in the picker: type 0 is a picture, type 1 shows the default icon, and every type but
 * 0 shows its duration. Items with the same path, type and duration are equal, which the
 * adapter's selection matching relies on.
 */
public class MediaItem {
    private final String path;
    private final int type;
    private final String duration;

    public MediaItem(String path, int type, String duration) {
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaItem)) return false;
        MediaItem item = (MediaItem) o;
        return type == item.type && Objects.equals(path, item.path) && Objects.equals(duration, item.duration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, type, duration);
    }
}
