package main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the launcher screen; the main/* helpers take it as their host.
 */
public abstract class MainFragment extends AppCompatActivity {
}
