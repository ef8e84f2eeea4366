// The screen where apps are chosen for an icon request.
package Z2;

import androidx.fragment.app.Fragment;

public class RequestFragment extends Fragment {
}
