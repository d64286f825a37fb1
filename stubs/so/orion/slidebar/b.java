/** Stand-in for the slide bar library's listener: the position the user picked. */
package so.orion.slidebar;

public interface b {
    void a(int position);
}
