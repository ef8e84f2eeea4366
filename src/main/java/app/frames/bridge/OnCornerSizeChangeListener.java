// Listener told the corner size a shape drawable now has.
package app.frames.bridge;

public interface OnCornerSizeChangeListener {
    void onCornerSizeChange(float cornerSize);
}
