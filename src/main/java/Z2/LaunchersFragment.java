// The screen listing the launchers an icon pack can be applied to.
package Z2;

import androidx.fragment.app.Fragment;

public class LaunchersFragment extends Fragment {
}
