// The list of one screen's items (e.g. the wallpapers or components shown in a tab): rows shown
// as the icons list shows them.
package adapters;

public final class ItemAdapter extends ContentAdapter {
}
