/*
 * Holds one fetched track with no setters: id, title, artwork and stream URLs, description and
 * duration. The duration is in milliseconds, as SongListFetcher reads it and TimeFormatter formats
 * it.
 */
package com.jalsano.siyonkegeet.songs;

public class Track {
    private long duration, id;
    private String streamUrl, artworkUrl, title, description;

    public Track(long id, String title, String artworkUrl, long duration, String streamUrl, String description) {
        this.id = id;
        this.title = title;
        this.artworkUrl = artworkUrl;
        this.duration = duration;
        this.streamUrl = streamUrl;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getDescription() {
        return description;
    }
}
