/*
 * Shows the bind-failure screen, whose retry button asks the parent AddGateway433Fragment to
 * switch to index 2, the same index the Wi-Fi screen moves to after storing the selected item.
 */
package rsd.main.lib.gateway.g433;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGateway433Fragment;
import rsd.ui.base.RsdRxSupportFragment;

public class G4333BindFailFragment extends RsdRxSupportFragment {

    public static G4333BindFailFragment newInstance() {

        Bundle args = new Bundle();

        G4333BindFailFragment fragment = new G4333BindFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.main_fragment_433_3_bind_fail,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View retryBtn = view.findViewById(R.id.retryBtn);
        retryBtn.setOnClickListener(v -> {
            Fragment fragment = getParentFragment();
            // With a parent of any other type the tap does nothing.
            if(fragment instanceof AddGateway433Fragment){
                ((AddGateway433Fragment)fragment).changeIndex(2);
            }
        });

    }
}
