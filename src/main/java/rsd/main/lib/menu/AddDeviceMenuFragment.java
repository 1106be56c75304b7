/*
 * Two-pane device picker. The left list shows categories from DeviceAddUtil, and the right grid
 * shows the devices of the selected category. Views and the presenter are obtained in
 * onViewCreated, and both lists are built in onActivityCreated, which relies on those views
 * already being found. Tapping a device hands it to the presenter. For a fixed set of UUIDA types,
 * a bottom menu first asks whether to add over WiFi or Bluetooth. The presenter answers through
 * onAddDeviceSuccess or onAddDeviceFail. The selected category index is saved and restored across
 * recreation.
 */
package rsd.main.lib.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.doorlock.RxUtils;

import rsd.main.lib.AddDeviceContact;
import rsd.main.lib.R;
import rsd.main.lib.base.DeviceAddUtil;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.menu.adapter.AddDeviceItem;
import rsd.main.lib.menu.adapter.AddDeviceItemAdapter;
import rsd.main.lib.menu.adapter.AddDeviceItemSub;
import rsd.main.lib.menu.adapter.AddDeviceMenuAdapter;
import rsd.main.lib.menu.contact.AddDeviceSubContact;
import rsd.ui.base.RsdRxSupportFragment;

public class AddDeviceMenuFragment extends RsdRxSupportFragment implements AddDeviceSubContact.View  {

    private static final String SAVE_STATE_POSITION ="save_state_position";
    private RecyclerView menuRv;
    private RecyclerView subRv;

    private AddDeviceItemAdapter subAdapter;
    private AddDeviceSubContact.Presenter presenter;
    /**
     * Reset to 0 every time the choice menu opens. It is updated by the menu's selection callback
     * and read by the OK button.
     */
    private int mSelectIndex = 0;  // 0-WiFi入网    1-蓝牙入网

    /**
     * Starts at -1, meaning nothing is selected, until initMenuRv sets it to the restored value or
     * to 0.
     */
    private int mCurrentPosition = -1;

    /**
     * Must run before initSubRv. It fixes mCurrentPosition, which onActivityCreated then uses to
     * pick the category for the first grid load.
     */
    private void initMenuRv(final ArrayList<String> menus,@Nullable Bundle savedInstanceState){
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        menuRv.setLayoutManager(manager);
        AddDeviceMenuAdapter menuAdapter = new AddDeviceMenuAdapter(){
            @Override
            public void onItemClick(int position, String s) {
                //相同的项，防止重复点击
                if(position == mCurrentPosition) {
                    return;
                }

                mCurrentPosition = position;
                // The grid is refilled with the tapped category's items only once the sub adapter
                // exists.
                if(subAdapter != null) {
                    List<AddDeviceItem> addDeviceItemList = DeviceAddUtil.getAddDeviceItems(s);
                    subAdapter.setDatas(addDeviceItemList);
                }
            }
        };
        menuRv.setAdapter(menuAdapter);
        menuAdapter.setDatas(menus);

        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, so a bundle saved without a position falls
            // back to the first category.
            mCurrentPosition = savedInstanceState.getInt(SAVE_STATE_POSITION);

            menuAdapter.setItemChecked(mCurrentPosition);
        }else {
            mCurrentPosition = 0;
            menuAdapter.setItemChecked(mCurrentPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the checked category so a recreated fragment restores the same selection in
        // initMenuRv.
        outState.putInt(SAVE_STATE_POSITION,mCurrentPosition);
    }

    private void initSubRv(String menu){

        // Three-column grid. The span lookup below decides how many columns each item takes.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        subRv.setLayoutManager(manager);
        subAdapter = new AddDeviceItemAdapter() {
            @Override
            public void onItemClick(AddDeviceItemSub item) {
                // With no presenter, because the host activity is not an AddDeviceContact, taps do
                // nothing.
                if(presenter != null) {
                    hideSoftInput();

                    UUIDA uuid = UUIDA.getUuidA(item.sub.uuida);
                    // Only these UUIDA types are offered the WiFi/Bluetooth choice. Every other
                    // type goes straight to toBindDevice.
                    if(uuid == UUIDA.ATARZ4A1 || uuid == UUIDA.ATARZ4A2 || uuid == UUIDA.ATARZ4A3 || uuid == UUIDA.ATARWSA4 ||
                            uuid == UUIDA.ATARW1A2 || uuid == UUIDA.ATARZ6A4 || uuid == UUIDA.ATARZeA5 || uuid == UUIDA.ATARW2A3 ||
                            uuid == UUIDA.ATARTbB4 || uuid == UUIDA.ATARWDA2) {

                        String[] items = new String[]{"WiFi入网", "蓝牙入网"};
                        // The previous choice is cleared so that each menu opens with WiFi
                        // selected, matching setSelection(mSelectIndex) below.
                        mSelectIndex = 0;
                        BottomMenu.show(items).setShowSelectedBackgroundTips(true).setTitle("请选择").setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                            @Override
                            public void onOneItemSelect(BottomMenu basDialog, CharSequence text, int index, boolean isSelect) {
                                switch (index) {
                                    case 0:
                                        mSelectIndex = 0;
                                        break;
                                    case 1:
                                        mSelectIndex = 1;
                                        break;
                                    case 2:
                                        mSelectIndex = 2;
                                        break;
                                }
                            }
                        }).setOkButton("确定", new OnMenuButtonClickListener<BottomMenu>() {
                            @Override
                            public boolean onClick(BottomMenu baseDialog, View v) {
                                // Index 0 starts the WiFi bind flow and 1 starts the Bluetooth add
                                // flow. Any other value shows a wait dialog and adds the device as
                                // unactivated; onAddDeviceSuccess or onAddDeviceFail dismisses
                                // that dialog.
                                if (mSelectIndex == 0) {
                                    presenter.toBindDevice(_mActivity, item.sub.uuida, item.sub.name);
                                } else if (mSelectIndex == 1) {
                                    presenter.toAddBleDevice(_mActivity, item.sub.uuida, item.sub.name);
                                } else {
                                    WaitDialog.show("正在添加设备");
                                    presenter.toAddUnactivatedDevice(item.sub.uuida, item.sub.name);
                                }
                                return false;
                            }
                        }).setSelection(mSelectIndex);

                    } else {
                        presenter.toBindDevice(_mActivity, item.sub.uuida, item.sub.name);
                    }
                }
            }
        };
        subRv.setAdapter(subAdapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 0 take one column, and any other type fills the whole row.
                // For example, three type-0 items share a row, while a type-1 item sits on a row
                // of its own.
                int type = subAdapter.getItem(position).getItemViewType();
                if(type == 0){
                    return 1;
                }
                return 3;
            }
        });

        List<AddDeviceItem> addDeviceItemList = DeviceAddUtil.getAddDeviceItems(menu);
        subAdapter.setDatas(addDeviceItemList);
    }

    /**
     * Arguments are empty. The fragment takes all its data from DeviceAddUtil.
     */
    public static AddDeviceMenuFragment newInstance() {

        Bundle args = new Bundle();
        AddDeviceMenuFragment fragment = new AddDeviceMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ArrayList<String> menus = DeviceAddUtil.getDeviceAddMenus();
        initMenuRv(menus,savedInstanceState);
        // Guards against a negative position before indexing. menus.get still requires that the
        // list has an entry at that index.
        if(mCurrentPosition < 0 ) {
            mCurrentPosition = 0;
        }
        initSubRv(menus.get(mCurrentPosition));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_add_device_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuRv = view.findViewById(R.id.menuRv);
        subRv = view.findViewById(R.id.subRv);

        // The presenter comes from the host activity, which builds it around this fragment as its
        // view.
        if(_mActivity instanceof AddDeviceContact) {
            presenter = ((AddDeviceContact)_mActivity).getAddDeviceSubPresenter(this);
        }

    }

    @Override
    public void onAddDeviceSuccess() {
        WaitDialog.dismiss();
        ToastUtils.showToast(getActivity(), "添加设备成功");
        // The activity closes 2000 ms after success so the toast can be seen. The null check
        // covers the fragment having been detached during the delay.
        RxUtils.runOnMainThread(2000L,()-> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

    }


    @Override
    public void onAddDeviceFail(String msg) {
        WaitDialog.dismiss();
        ToastUtils.showToast(getActivity(), "添加设备失败: "+ msg);

    }
}
