/*
 * Holds the title that one CustomTabLayout tab shows. It is null until set.
 */
package com.telvarex.shoppingguide.ui.widget.tablayout;

/**
 * CustomTabLayout的一个标签
 */
public class TabEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
