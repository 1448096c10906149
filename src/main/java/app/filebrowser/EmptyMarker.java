/*
 * Empty public class with only a no-argument constructor; it holds no state.
 */
package app.filebrowser;

public final class EmptyMarker {
    public EmptyMarker() {
    }
}
