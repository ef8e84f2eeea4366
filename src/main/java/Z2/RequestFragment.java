// The screen where apps are chosen for an icon request.
package Z2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TaskInvoker;
import X2.ItemAdapter;
import main.MainBaseActivity;
import skr.susanta.blueprint.data.models.RequestApp;

public class RequestFragment extends Fragment {
    public ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = (ItemAdapter) new TaskInvoker(this, 10).invoke();
        adapter.checked = ((MainBaseActivity) requireActivity()).repository().getCurrentList();
        // a request event may have cleared the choice: the cards show it as it is now
        ((MainBaseActivity) requireActivity()).repository().events.observe(getViewLifecycleOwner(), event -> adapter.notifyDataSetChanged());
        // the launchable apps of the device, but this one
        PackageManager pm = requireContext().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (info.activityInfo != null && !requireContext().getPackageName().equals(info.activityInfo.packageName)) {
                adapter.apps.add(new RequestApp(String.valueOf(info.loadLabel(pm)), info.activityInfo.packageName,
                        info.activityInfo.packageName + "/" + info.activityInfo.name));
            }
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /** A checked app joins the request, an unchecked one leaves it. */
    public void onCheckChange(RequestApp app, boolean checked) {
        java.util.ArrayList current = ((MainBaseActivity) requireActivity()).repository().getCurrentList();
        current.remove(app);
        if (checked) {
            current.add(app);
        }
    }
}
