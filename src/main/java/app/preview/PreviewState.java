package app.preview;

/**
 * What the icons preview shows: whether it is shown, the icons to show (null until loaded) and
 * whether they are animated in.
 */
public final class PreviewState {
    public final boolean visible;
    public final Object icons;
    public final boolean animate;

    public PreviewState(final boolean visible, final Object icons, final boolean animate) {
        this.visible = visible;
        this.icons = icons;
        this.animate = animate;
    }
}
