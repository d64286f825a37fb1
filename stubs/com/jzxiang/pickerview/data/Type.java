/** Stand-in for the picker library's Type: which fields the TimePickerDialog shows. */
package com.jzxiang.pickerview.data;

/**
 * Only HOURS_MINS exists here; the library's Type also has ALL, YEAR_MONTH_DAY and others.
 */
public enum Type {
    HOURS_MINS
}
