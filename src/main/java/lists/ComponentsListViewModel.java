// Keeps the components list's adapter across configuration changes.
package lists;

import androidx.lifecycle.ViewModel;

import adapters.ItemAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ComponentsListViewModel extends ViewModel {
    /** The components adapter, made on first use. */
    public final Lazy itemAdapterLazy = LazyKt.lazy(ItemAdapter::new);
}
