/*
 * Holds one song title as a mutable string; the constructor goes through setTitle.
 */
package com.jalsano.siyonkegeet.songs;

public class SongTitle {
    private String title;

    public SongTitle(String title) {
        this.setTitle(title);

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
