// A small screen part inviting the user to rate the app on its store page.
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import main.MainClickListener;

import skr.susanta.uxled.R;

public final class ShareFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MaterialButton rate = new MaterialButton(inflater.getContext());
        rate.setText(R.string.main_rate_app);
        rate.setOnClickListener(new MainClickListener(this, 1));
        return rate;
    }
}
