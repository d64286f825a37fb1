/** Stand-in for the filter library's MenuAdapter: the tabs of a DropDownMenu and the view each one opens. */
package com.baiiu.filter.a;

import android.view.View;
import android.widget.FrameLayout;

public interface b {
    /** number of tabs */
    int a();

    /** title of a tab */
    String a(int position);

    /** bottom margin (px) of the tab's view */
    int b(int position);

    /** the view the tab opens */
    View a(int position, FrameLayout parentContainer);
}
