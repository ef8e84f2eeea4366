// The screen listing the icons of the pack.
package Z2;

import androidx.fragment.app.Fragment;

public class IconsFragment extends Fragment {
}
