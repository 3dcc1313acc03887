/*
 * Holds one diet type row. Its id, title and description are fixed when it is built; the checked
 * flag is the only field that can change afterwards, so a row can be toggled in place.
 */
package com.zj.lib.recipes.diet;

/**
 * One row of the diet-type dialog.
 */
public class DietType {

    private final int id;
    private final String title;
    private final String description;
    private boolean checked;

    public DietType(int id, String title, String description, boolean checked) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
