/*
 * Holds the four column picks and the last pick of the filter menu as public fields. getInstance
 * hands back the FilterState singleton, so the menu that writes the picks and the screens that
 * read them share one object.
 */
package com.garnera.lewei.widget;

/**
 * The picks of a drop-down filter menu. FilterMenuAdapter writes the text picked in each column
 * here and then calls the screen back; the screen reads the same object through FilterState.
 */
public class FilterSelection {
    public String firstFilter;
    public String secondFilter;
    public String thirdFilter;
    public String fourthFilter;
    public int lastPosition;
    public String lastFilter;

    /**
     * The one instance, shared with FilterState.
     */
    public static FilterSelection getInstance() {
        return FilterState.getInstance();
    }
}
