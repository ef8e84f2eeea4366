// The launcher screen's list of wallpapers, shown when the request tab uses the picker.
package pickers;

import selectors.BottomSheetSelector;

public final class SelectionSheet extends BottomSheetSelector {
}
