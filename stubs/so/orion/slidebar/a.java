/** Stand-in for the slide bar library's adapter: item count, titles, icons and text colours. */
package so.orion.slidebar;

import android.graphics.drawable.StateListDrawable;

public interface a {
    int a();

    String a(int position);

    StateListDrawable b(int position);

    /** text colour (ARGB) */
    int c(int position);
}
