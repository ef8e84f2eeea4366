// The screen that shows the premium credits (TaskInvoker 3 reads its credits flag).
package U2;

import androidx.fragment.app.Fragment;

public class CreditsState extends Fragment {
}
