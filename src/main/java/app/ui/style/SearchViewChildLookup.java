/*
 * Looks up one child of a SearchView on demand: invoke returns the view for one of two fixed ids,
 * or null when the lookup throws.
 */
package app.ui.style;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.functions.Function0;

public final class SearchViewChildLookup implements Function0 {
    // selects which child of the search view is looked up
    public final int which;
    public final SearchView searchView;

    public SearchViewChildLookup(SearchView searchView, int which) {
        this.which = which;
        this.searchView = searchView;
    }

    @Override
    public final Object invoke() {
        // A which of 0 selects the first id; every other value, not only 1, selects the second.
        // ToolbarThemeKt casts the first result to EditText.
        switch (this.which) {
            case 0:
                try {
                    return this.searchView.findViewById(2131362321);
                } catch (Exception e) {
                    return null;
                }
            default:
                try {
                    return this.searchView.findViewById(2131362320);
                } catch (Exception e) {
                    return null;
                }
        }
    }
}
