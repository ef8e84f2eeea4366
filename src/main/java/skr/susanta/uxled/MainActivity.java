package skr.susanta.uxled;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;

import main.MainFragment;

/**
 * The launcher activity: the app's home.
 */
public class MainActivity extends MainFragment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
