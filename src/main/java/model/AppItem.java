package model;

/**
 * One promoted app of a feed: its name, icon url and store link.
 */
public class AppItem {
    public String name;
    public String icon;
    public String link;

    /**
     * Any field may be an empty string when the feed left it out.
     */
    public AppItem(String name, String icon, String link) {
        this.name = name;
        this.icon = icon;
        this.link = link;
    }
}
