package model;

/**
 * One media-store row shown in the video and audio lists.
 */
public class VideoItem {
    private final String path;
    private final String title;
    private final long duration;

    /**
     * duration comes from the media store in milliseconds; path is null when the row's _data is
     * null.
     */
    public VideoItem(String path, String title, long duration) {
        this.path = path;
        this.title = title;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }
}
