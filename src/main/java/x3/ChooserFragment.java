// A dialog that offers choices and closes once one is made (TaskInvoker 25 builds its list).
package x3;

import androidx.fragment.app.DialogFragment;

public class ChooserFragment extends DialogFragment {
}
