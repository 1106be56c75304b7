/*
 * Runs the add-device screen: a top bar with back and scan buttons, a search word held in
 * AddDeviceModel, and a child menu fragment that shows a word fragment while the word is
 * non-empty. Word changes come from the model's LiveData or the search icon and go through
 * handleWordChange. The menu fragment field is assigned before the word observer is registered,
 * because the observer reads it.
 */
package rsd.main.lib;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.databinding.MainFragmentAddDeviceBinding;
import rsd.main.lib.menu.AddDeviceMenuFragment;
import rsd.main.lib.menu.AddDeviceWordFragment;
import rsd.main.lib.menu.contact.AddDeviceSubContact;
import rsd.ui.base.RsdRxSupportFragment;

public class AddDeviceFragment extends RsdRxSupportFragment implements AddDeviceSubContact.View {
    private AddDeviceSubContact.Presenter presenter;
    private MainFragmentAddDeviceBinding binding;
    private AddDeviceMenuFragment addDeviceMenuFragment;


    @Override
    public void onAddDeviceSuccess() {

    }

    @Override
    public void onAddDeviceFail(String error) {

    }

    //处理添加词
    private void handleWordChange(String word) {
        // A null or empty word closes the word fragment. A non-empty word either starts one inside
        // the menu fragment or passes the text to the one already found.
        if (TextUtils.isEmpty(word)) {
            removeAddDeviceWordFragment();
        } else {
            // This field is set in onViewCreated, either to the restored menu fragment or to a
            // newly created one.
            if (null != addDeviceMenuFragment) {
                AddDeviceWordFragment addDeviceWordFragment = addDeviceMenuFragment.findFragment(AddDeviceWordFragment.class);
                if (null == addDeviceWordFragment) {
                    addDeviceMenuFragment.start(AddDeviceWordFragment.newInstance(word));

                } else {
                    addDeviceWordFragment.changeWord(word);
                }
            }
        }
    }

    /**
     * The arguments bundle is left empty; this fragment takes no parameters.
     */
    public static AddDeviceFragment newInstance() {

        Bundle args = new Bundle();

        AddDeviceFragment fragment = new AddDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true only when a word fragment was found and popped, so the back button closes it
     * before it leaves the screen.
     */
    private boolean removeAddDeviceWordFragment() {
        if (null != addDeviceMenuFragment) {
            AddDeviceWordFragment fragment = addDeviceMenuFragment.findFragment(AddDeviceWordFragment.class);
            if (null != fragment) {
                addDeviceMenuFragment.pop();
                hideSoftInput();
                return true;
            }


        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_add_device, container, false);
        // Without a lifecycle owner, binding expressions that read LiveData would not refresh.
        binding.setLifecycleOwner(this);
        // The model is scoped to this fragment, so the same model and word come back when the view
        // is recreated.
        AddDeviceModel addDeviceModel = ViewModelProviders.of(this).get(AddDeviceModel.class);
        binding.setAddDeviceModel(addDeviceModel);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        QMUITopBarLayout topBar = view.findViewById(R.id.topBar);

        topBar.setTitle("添加设备");

        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> {
            boolean removed = removeAddDeviceWordFragment();
            if (!removed) {
                _mActivity.onBackPressed();
            }
        });

        // Does nothing when the activity supplied no presenter.
        topBar.addRightImageButton(R.drawable.ic_scan_black_24dp, R.id.qmui_rsd_device_add_scan).setOnClickListener(v -> {
            if (null != presenter) {
                hideSoftInput();
                presenter.toScan(_mActivity);
            }
        });


        View searchIconView = view.findViewById(R.id.searchIconView);
        searchIconView.setOnClickListener(v -> {
            // Applies the current word again, for example reopening the word fragment after back
            // closed it while text remained.
            String word = binding.getAddDeviceModel().word.getValue();
            handleWordChange(word);
        });

        if (_mActivity instanceof AddDeviceContact) {
            presenter = ((AddDeviceContact) _mActivity).getAddDeviceSubPresenter(this);
        }


        // Reuses a menu fragment restored in the child stack, so recreation does not add a second
        // one.
        addDeviceMenuFragment = findFragment(AddDeviceMenuFragment.class);
        if (null == addDeviceMenuFragment) {
            addDeviceMenuFragment = AddDeviceMenuFragment.newInstance();
            loadRootFragment(R.id.fragmentContainer, addDeviceMenuFragment);
        }

        // Bound to the view lifecycle, so the observer is dropped with the view. LiveData also
        // sends the current value when the observer starts; for the initial empty string, that
        // only attempts a removal.
        binding.getAddDeviceModel().word.observe(getViewLifecycleOwner(), this::handleWordChange);

    }


}
