package skr.susanta.uxled;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;

import content.ContentRepository;
import lazy.LazyProperty;
import main.FragmentFactory;
import main.MainFragment;

/**
 * The launcher activity: the app's home. It owns the premium manager (billing and credits).
 */
public class MainActivity extends app.premium.PremiumActivity {
    // Whether the request tab lets the user pick from a list before sending.
    public boolean usePicker;

    public MainActivity() {
        prefsLazy = new LazyProperty(new FragmentFactory(this, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /** The request data whose options the picker lists. */
    public ContentRepository optionsViewModel() {
        return repository();
    }

    /** Shows the picker (FragmentFactory 0) in the screen's root layout. */
    @Override
    public void showPicker() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.root, (Fragment) new FragmentFactory(this, 0).invoke(), PICKER_TAG)
                .commit();
    }
}
