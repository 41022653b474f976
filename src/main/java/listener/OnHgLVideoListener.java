package listener;

/**
 * Told when the trimmer view has (re)loaded its video and reset the selection to its start.
 */
public interface OnHgLVideoListener {

    /**
     * No arguments are passed; the selection is at the video's start when this is called.
     */
    void onTrimReset();
}
