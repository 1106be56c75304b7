/*
 * Device picker filtered by a search word. A four-column grid shows the items that DeviceAddUtil
 * returns for the current word. The word comes from the arguments or from changeWord, and
 * changeWord refreshes the grid if it is already built. Tapping a device sends it to the host
 * activity's presenter. Certain UUIDA types first get a WiFi/Bluetooth choice menu, and the
 * presenter's success or failure callbacks close the wait dialog and report the result.
 */
package rsd.main.lib.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import toast.ToastUtils;

import java.util.List;

import app.doorlock.RxUtils;

import rsd.main.lib.AddDeviceContact;
import rsd.main.lib.R;
import rsd.main.lib.base.DeviceAddUtil;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.menu.adapter.AddDeviceItem;
import rsd.main.lib.menu.adapter.AddDeviceItemAdapter;
import rsd.main.lib.menu.adapter.AddDeviceItemSub;
import rsd.main.lib.menu.contact.AddDeviceSubContact;
import rsd.ui.base.RsdRxSupportFragment;

public class AddDeviceWordFragment extends RsdRxSupportFragment implements AddDeviceSubContact.View {


    private static final String ARGS_WORD = "word";
    /**
     * May be set by changeWord before the view exists. onViewCreated then keeps that value instead
     * of the argument.
     */
    private String word;

    private AddDeviceItemAdapter subAdapter;
    private AddDeviceSubContact.Presenter presenter;
    /**
     * Cleared to 0 each time the choice menu opens, updated by item selection, and read by the OK
     * button.
     */
    private int mSelectIndex = 0;  // 0-WiFi入网    1-蓝牙入网


    public static AddDeviceWordFragment newInstance(String word) {

        Bundle args = new Bundle();
        args.putString(ARGS_WORD, word);
        AddDeviceWordFragment fragment = new AddDeviceWordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Does nothing until onViewCreated has created the adapter, which calls this again once it is
     * ready.
     */
    private void setDatas(){
        if(subAdapter != null) {
            List<AddDeviceItem> addDeviceItemList = DeviceAddUtil.getAddDeviceItemsByWord(word);
            subAdapter.setDatas(addDeviceItemList);
        }
    }


    /**
     * Called before the view is created, this only stores the word, and the grid is filled later
     * in onViewCreated with this word.
     */
    public void changeWord(String word) {
        this.word = word;
        setDatas();
    }


    @Override
    public void onAddDeviceSuccess() {
        WaitDialog.dismiss();
        ToastUtils.showToast(getActivity(), "添加设备成功");
        // The activity finishes 2000 ms after success. It is skipped if the fragment is no longer
        // attached by then.
        RxUtils.runOnMainThread(2000L,()-> {
            if(getActivity() != null) {
                getActivity().finish();
            }
        });
    }


    @Override
    public void onAddDeviceFail(String msg) {
        WaitDialog.dismiss();
        ToastUtils.showToast(getActivity(), "添加设备失败: "+ msg);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_add_device_word, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            // The argument is read only when no word was set earlier through changeWord.
            if(TextUtils.isEmpty(word)){
                word = bundle.getString(ARGS_WORD);
            }
        }


        // Stays null if the host activity is not an AddDeviceContact, in which case item taps are
        // ignored.
        if(_mActivity instanceof AddDeviceContact) {
            presenter = ((AddDeviceContact)_mActivity).getAddDeviceSubPresenter(this);
        }

        RecyclerView subRv = view.findViewById(R.id.recyclerView);
        // Four columns here, unlike the three-column category grid. The span lookup below must
        // return 4 for full-width rows to match.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 4);
        subRv.setLayoutManager(manager);
        subAdapter = new AddDeviceItemAdapter() {
            @Override
            public void onItemClick(AddDeviceItemSub item) {
                if(presenter != null) {
                    hideSoftInput();

                    UUIDA uuid = UUIDA.getUuidA(item.sub.uuida);
                    // Only these UUIDA types open the WiFi/Bluetooth menu. All others call
                    // toBindDevice directly.
                    if(uuid == UUIDA.ATARZ4A1|| uuid == UUIDA.ATARZ4A2 || uuid == UUIDA.ATARZ4A3 || uuid == UUIDA.ATARWSA4 ||
                            uuid == UUIDA.ATARW1A2|| uuid == UUIDA.ATARZ6A4 || uuid == UUIDA.ATARZeA5 || uuid == UUIDA.ATARW2A3 ||
                            uuid == UUIDA.ATARTbB4 || uuid == UUIDA.ATARWDA2) {

                        String[] items = new String[]{"WiFi入网", "蓝牙入网"};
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
                        }).setOkButton("确定", (OnMenuButtonClickListener<BottomMenu>) (baseDialog, v) -> {
                            // Choice 0 binds over WiFi and 1 adds over Bluetooth. Any other value
                            // shows a wait dialog and adds the device as unactivated, and the
                            // success or fail callback later dismisses that dialog.
                            if (mSelectIndex == 0) {
                                presenter.toBindDevice(_mActivity, item.sub.uuida, item.sub.name);
                            } else if (mSelectIndex == 1) {
                                presenter.toAddBleDevice(_mActivity, item.sub.uuida, item.sub.name);
                            } else {
                                WaitDialog.show("正在添加设备");
                                presenter.toAddUnactivatedDevice(item.sub.uuida, item.sub.name);
                            }
                            return false;
                        }).setSelection(0);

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
                // A type-0 item occupies one of the four columns, and any other type takes the
                // whole row.
                int type = subAdapter.getItem(position).getItemViewType();
                if(type == 0){
                    return 1;
                }
                return 4;
            }
        });
        // Fills the grid for the current word now that the adapter exists.
        setDatas();
    }

}
