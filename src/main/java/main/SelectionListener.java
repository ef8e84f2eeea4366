// Keeps the row chosen in a single-choice dialog in a shared IntRef (kind 0).
package main;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class SelectionListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selection;
    public final int kind;

    public SelectionListener(Ref.IntRef selection, int kind) {
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection.element = which;
    }
}
