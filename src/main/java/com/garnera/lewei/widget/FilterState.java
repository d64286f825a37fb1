/*
 * A singleton subclass that mirrors FilterSelection's fields under screen-facing names. The mirror
 * is refreshed only inside getInstance, so a screen must fetch the instance again after each pick
 * to see current values.
 */
package com.garnera.lewei.widget;

/**
 * The filter picks under the names the screens read. It is the same object that FilterMenuAdapter
 * writes as FilterSelection: getInstance copies the picks to these names, column by column
 * (1 = groupName / firstTabText, 2 = loanType / secondTabText, 3 = loanStatus / thirdTabText,
 * 4 = sortOrder) and the last pick to tabTitles / tabPosition (its column) and tabContents /
 * tabTitle (its text).
 */
public class FilterState extends FilterSelection {
    /**
     * Created with the class, so this method and FilterSelection.getInstance always return this
     * one object.
     */
    private static final FilterState INSTANCE = new FilterState();

    public int tabTitles;
    public String tabContents;
    public String groupName;
    public String loanType;
    public String loanStatus;
    public String sortOrder;

    public int tabPosition;
    public String tabTitle;
    public String firstTabText;
    public String secondTabText;
    public String thirdTabText;

    public static FilterState getInstance() {
        FilterState s = INSTANCE;
        // The copy happens on every call, so after reset the next getInstance sets every mirrored
        // name to null and both positions to 0.
        s.tabTitles = s.tabPosition = s.lastPosition;
        s.tabContents = s.tabTitle = s.lastFilter;
        s.groupName = s.firstTabText = s.firstFilter;
        s.loanType = s.secondTabText = s.secondFilter;
        s.loanStatus = s.thirdTabText = s.thirdFilter;
        s.sortOrder = s.fourthFilter;
        return s;
    }

    /**
     * Forgets every pick, so the next screen with a filter menu starts empty.
     */
    public void reset() {
        firstFilter = secondFilter = thirdFilter = fourthFilter = lastFilter = null;
        lastPosition = 0;
    }

    /**
     * Same as reset, under another name.
     */
    public void clear() {
        reset();
    }
}
