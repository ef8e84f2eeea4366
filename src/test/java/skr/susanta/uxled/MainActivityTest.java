/*
 * Starts the main activity under Robolectric and checks that its toolbar shows the app_name string
 * as its title.
 */
package skr.susanta.uxled;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsAndShowsItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // getTitle returns a CharSequence, so it is turned into a String before the equality
        // check.
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
    }
}
