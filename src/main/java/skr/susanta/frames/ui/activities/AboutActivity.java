// The screen about the app.
package skr.susanta.frames.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.TaskInvoker;

import callbacks.AboutViewFinder;

import kotlin.Lazy;
import kotlin.LazyKt;

import skr.susanta.frames.R;

/**
 * Shows the app's label as the single row of a plain list; the root and the list view come from
 * AboutViewFinder kinds 0 and 1, each found on first use.
 */
public class AboutActivity extends AppCompatActivity {
    public final Lazy root = LazyKt.lazy(new AboutViewFinder(this, 0));
    public final Lazy list = LazyKt.lazy(new AboutViewFinder(this, 1));
    public final Lazy preferences = LazyKt.lazy(() -> new TaskInvoker(this, 16).invoke());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before list.getValue() below, or the lazy view lookup would run
        // with no views inflated.
        setContentView(R.layout.activity_about);
        // Reading the value forces TaskInvoker 16 to run now, at creation, instead of on first
        // use.
        preferences.getValue();
        ((ListView) list.getValue()).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[] {getApplicationInfo().loadLabel(getPackageManager()).toString()}));
    }
}
