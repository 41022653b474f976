package entry;

import java.util.ArrayList;

import model.AppItem;

/**
 * Holds the last app-list feed for the today-apps screen; never null.
 */
public class AppListHolder {
    /**
     * Static, so one list is shared by all readers for the life of the process.
     */
    public static ArrayList<AppItem> entries = new ArrayList<>();
}
