package util;

/**
 * Which job the video list was opened for: 1 video cutter, 2 video to MP3 (set by the home screen,
 * read by the video trimmer).
 */
public class ListMode {
    /**
     * Static, so the value only lasts as long as the process.
     */
    public static int mode;
}
