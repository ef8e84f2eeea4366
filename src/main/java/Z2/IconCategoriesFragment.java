// The screen listing the icon categories with a preview of each.
package Z2;

import androidx.fragment.app.Fragment;

public class IconCategoriesFragment extends Fragment {
}
