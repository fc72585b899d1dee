/*
 * Holds the title and description text for one permission row, both of which can be replaced after
 * construction.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home;

/**
 * ClassName	: PermissionListItem
 */
public class PermissionListItem {

    private String title;
    private String description;

    /**
     * Both values go through the setters, so any logic added to them also applies at construction.
     */
    public PermissionListItem(String _title, String _description) {

        this.setTitle(_title);
        this.setDescription(_description);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
