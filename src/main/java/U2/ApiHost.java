// The screen that reaches the app's server API (TaskInvoker 4 builds the API from its context).
package U2;

import androidx.fragment.app.Fragment;

public class ApiHost extends Fragment {
}
