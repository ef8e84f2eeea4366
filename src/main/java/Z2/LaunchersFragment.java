// The screen listing the launchers an icon pack can be applied to.
package Z2;

import androidx.fragment.app.Fragment;

import app.dispatch.TaskInvoker;
import kotlin.Lazy;
import kotlin.LazyKt;
import skr.susanta.blueprint.data.models.Launcher;

public class LaunchersFragment extends Fragment {
    /** The launchers list's adapter (TaskInvoker 7). */
    public final Lazy adapter = LazyKt.lazy(new TaskInvoker(this, 7));

    /** A tapped launcher: applies the icons when it is installed, else opens its store page. */
    public void onLauncherClicked(Launcher launcher, boolean installed) {
        startActivity(launcher.intent(requireContext(), installed));
    }
}
