package com.zenvilio.photo.video.hide.locker.model;

/**
 * One entry of the more-apps list, filled by Gson from the fields of the same names.
 */
public class AppInfo {
    private String name;
    private String iconUrl;
    private String link;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
