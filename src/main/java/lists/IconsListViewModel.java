// Keeps the icons list's adapter across configuration changes.
package lists;

import androidx.lifecycle.ViewModel;

import adapters.ContentAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IconsListViewModel extends ViewModel {
    /** The icons adapter, made on first use. */
    public final Lazy adapterLazy = LazyKt.lazy(ContentAdapter::new);
}
