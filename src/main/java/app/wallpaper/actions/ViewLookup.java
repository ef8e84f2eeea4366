package app.wallpaper.actions;

import android.view.View;

import kotlin.jvm.functions.Function0;

import skr.susanta.frames.R;

/**
 * Finds one view of a wallpaper item each time it is invoked; kind picks which (14 card, 15
 * poster, 16 title, 17 subtitle, 18 favorite check box, 19 details area). A view that is not
 * there, or a failing lookup, gives null.
 */
public final class ViewLookup implements Function0 {
    public final int kind;
    public final View view;

    public ViewLookup(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        try {
            return this.view.findViewById(viewId());
        } catch (Exception e) {
            return null;
        }
    }

    private int viewId() {
        switch (this.kind) {
            case 14:
                return R.id.wallpaper_card;
            case 15:
                return R.id.wallpaper_image;
            case 16:
                return R.id.wallpaper_name;
            case 17:
                return R.id.wallpaper_author;
            case 18:
                return R.id.fav_button;
            case 19:
                return R.id.wallpaper_details;
            default:
                return View.NO_ID;
        }
    }
}
