// Fills a list dialog: its title, the list's adapter and a button that closes it.
package U0;

import android.widget.ListAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** kind is the dialog's form; 5, the only one in use, is a plain list with one closing button. */
public final class DialogConfigurer implements Function1<Object, Object> {
    public final String title;
    public final ListAdapter adapter;
    public final String buttonText;
    public final int kind;

    public DialogConfigurer(String title, ListAdapter adapter, String buttonText, int kind) {
        this.title = title;
        this.adapter = adapter;
        this.buttonText = buttonText;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object builder) {
        MaterialAlertDialogBuilder dialog = (MaterialAlertDialogBuilder) builder;
        dialog.setTitle(title);
        dialog.setAdapter(adapter, null);
        dialog.setPositiveButton(buttonText, null);
        return Unit.INSTANCE;
    }
}
