// An action of a wallpapers list: kind 0 a wallpaper was tapped, 1 its favorite state was set.
package x3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import selectors.BottomSheetSelector;

public final class SelectorAction implements Function2<Object, Object, Object> {
    public final BottomSheetSelector fragment;
    public final int kind;

    public SelectorAction(BottomSheetSelector fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (kind == 0) {
            fragment.onWallpaperClicked((skr.susanta.frames.data.models.Wallpaper) first);
        } else {
            fragment.onFavoriteChanged((Boolean) first, (skr.susanta.frames.data.models.Wallpaper) second);
        }
        return Unit.INSTANCE;
    }
}
