/*
 * Shows the Wi-Fi networks a camera reports and lets the user send one of them back to the camera,
 * with a password when it needs one. The camera connection is set through newInstance before the
 * fragment is shown. onViewCreated finds the views, then onActivityCreated builds the adapter,
 * asks the camera for its access-point list and sets up permission checks. A listener, created
 * lazily, refreshes the list and the connected SSID when the camera reports Wi-Fi info and is
 * removed in onDestroy. A permitted tap on a row opens a password dialog whose confirm button
 * hands the chosen network to the camera.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.IotCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.CameraEventAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraPermissions;
import com.brirebex.smarthome.wifiapp.smartcamera.model.BaseWifi;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraDevInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.List;

/**
 * 摄像头无线网络列表Fragment
 */
public class WifiListFragment extends AppFragment {

    RecyclerView recyclerView;
    TextView noticeText;
    /**
     * Holds the current password dialog so that onCancelClick and onConfirmClick can dismiss it;
     * it is replaced each time showPasswordDialog runs.
     */
    private AlertDialog dialog;
    /**
     * Supplies device info, the Wi-Fi list and listener registration; it must be set before
     * onActivityCreated, because loadWifiList dereferences it without a null check.
     */
    IotcCameraConnAction camera;
    CameraPermissions permissions;
    /**
     * Holds the list the adapter draws from; it is replaced by camera.getWifiList() on each Wi-Fi
     * info event, and the adapter reads this field again at every bind.
     */
    List<BaseWifi> wifiList;
    WifiListAdapter adapter;
    /**
     * Holds the network chosen by the last permitted row tap; the dialog and the confirm handler
     * both read it.
     */
    BaseWifi selectedWifi;
    /**
     * Holds the SSID the camera reports as connected, or null until device info is available; a
     * row whose decoded name equals it gets the connected suffix.
     */
    String connectedSsid;
    /**
     * Created on the first refresh and reused afterwards; it is unregistered in onDestroy.
     */
    CameraEventAdapter cameraListener;

    /**
     * 连接wifi列表
     */
    class WifiListAdapter extends RecyclerView.Adapter {

        private WifiListAdapter() {}

        class WifiItemHolder extends RecyclerView.ViewHolder {

            private View topLayout;
            private TextView nameText;
            private ImageView levelImage;
            private ImageView lockImage;

            public WifiItemHolder(View view) {
                super(view);
                topLayout = view.findViewById(R.id.top_layout);
                nameText = (TextView) view.findViewById(R.id.wifi_name_tv);
                levelImage = (ImageView) view.findViewById(R.id.wifi_level_iv);
                lockImage = (ImageView) view.findViewById(R.id.wifi_lock_iv);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wifi_list_item, parent, false);
            return new WifiItemHolder(view);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WifiListAdapter.WifiItemHolder) {
                WifiListAdapter.WifiItemHolder h = (WifiListAdapter.WifiItemHolder) holder;

                // Picks one of three signal icons. Values below 30 get the first icon, 30 to 69
                // the second, and 70 and above the third; for example, 45 fails the first test and
                // passes the second, so it shows wifi_connected2.
                if (wifiList.get(position).getSignal() < 30) {
                    h.levelImage.setImageResource(R.drawable.wifi_connected1);
                } else if (wifiList.get(position).getSignal() < 70) {
                    h.levelImage.setImageResource(R.drawable.wifi_connected2);
                } else {
                    h.levelImage.setImageResource(R.drawable.wifi_connected3);
                }

                if (wifiList.get(position).isNeedPwd()) {
                    h.lockImage.setImageResource(R.drawable.wifi_lock);
                } else {
                    // Clears the lock icon explicitly, because a recycled holder may still show it
                    // from a secured network it displayed earlier.
                    h.lockImage.setImageDrawable(null);
                }
                String ssid = bytesToSsid(wifiList.get(position).getSsid());
                // Compares the decoded name, so the marker is missing whenever the decoder stops
                // early on bytes the reported SSID contains.
                if (connectedSsid != null && ssid.equals(connectedSsid)) {
                    h.nameText.setText(ssid + "(已连接)");
                } else
                    h.nameText.setText(ssid);

                //绑定单击事件
                h.topLayout.setOnClickListener(view -> onItemClick(holder,view));

            }
        }


        /**
         * wifi连接列表项点击事件
         */
        void onItemClick(RecyclerView.ViewHolder viewHolder, View view) {
            // Ignores the tap unless the camera permissions allow Wi-Fi control. The position is
            // read from the holder at click time, not captured at bind time, so it follows later
            // changes to the list.
            if (permissions.hasPermission("wifi_control_enable")) {
                selectedWifi = wifiList.get(viewHolder.getAdapterPosition());
                showPasswordDialog();
            }
        }

        @Override
        public int getItemCount() {
            return wifiList.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_iotc_wifilist, container, false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wifilist_activity, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh empties the list and redraws first, so the old rows disappear while the camera
        // is asked again.
        if (item.getItemId() == R.id.action_refresh) {
            wifiList.clear();
            adapter.notifyDataSetChanged();
            requestWifiList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

    }

    /**
     * 初始化控件
     */
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_wifi_list);
        // Uses a staggered grid with one vertical column, which lays the rows out like a plain
        // vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        noticeText = (TextView) view.findViewById(R.id.text_notice);
    }

    public void setCamera(IotcCameraConnAction camera) {
        this.camera = camera;
    }

    public void loadWifiList() {
        // Reads the connected SSID before the first bind, so the connected marker can appear
        // straight away.
        CameraDevInfo cameraDevInfo = camera.getDevInfo();
        if (cameraDevInfo != null) {
            connectedSsid = cameraDevInfo.connectSSID;
        }
        wifiList = camera.getWifiList();
        // The adapter must exist before requestWifiList, because the listener that call registers
        // invokes adapter.notifyDataSetChanged.
        adapter = new WifiListAdapter();
        recyclerView.setAdapter(adapter);
        requestWifiList();

        // Keys the permissions by the camera UUID when a model is known; otherwise the no-argument
        // form is used.
        CameraModel cameraModel = camera.getCameraModel();
        if (cameraModel != null) {
            permissions = new CameraPermissions(cameraModel.getUUID());
        } else {
            permissions = new CameraPermissions();
        }


    }

    private void requestWifiList() {
        noticeText.setText("正在获取无线网络列表");
        // The listener object is created only once, but it is registered with addStatusListener on
        // every call, including each menu refresh.
        if (cameraListener == null) {
            cameraListener = new CameraEventAdapter() {
                @Override
                public void onWifiInfo() {
                    super.onWifiInfo();
                    CameraDevInfo cameraDevInfo = camera.getDevInfo();
                    if (cameraDevInfo != null) {
                        connectedSsid = cameraDevInfo.connectSSID;
                    }
                    noticeText.setText("获取的无线网络列表如下");
                    wifiList = camera.getWifiList();
                    adapter.notifyDataSetChanged();
                }
            };
        }
        camera.addStatusListener(cameraListener);

        // Sends the request only when an underlying camera exists; otherwise the notice keeps
        // showing the fetching text and the list is not refreshed.
        IotCamera iotcCamera = camera.getCamera();
        if (iotcCamera != null) {
            iotcCamera.requestWifiApList();
        }
    }

    /**
     * Builds the name one byte per char and stops at the first zero byte or any byte with its high
     * bit set, which Java reads as negative; for bytes 0x41 0x42 0x00 0x43 it returns "AB". If no
     * byte is appended, it returns the placeholder text instead.
     */
    private static String bytesToSsid(byte[] ssid) {
        StringBuilder sb = new StringBuilder();

        for (byte b : ssid) {
            if (b == 0x00 || b < 0) {
                break;
            }
            sb.append((char) b);
        }
        String ssidText = sb.toString();
        if ("".equals(ssidText)) {
            ssidText = "未知";
        }
        return ssidText;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views found in initViews are ready when loadWifiList
        // uses them.
        loadWifiList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks cover a fragment that never started a refresh or never received a camera.
        if (cameraListener != null && camera != null) {
            camera.removeStatusListener(cameraListener);
        }
    }

    public static WifiListFragment newInstance(IotcCameraConnAction camera) {

        WifiListFragment fragment = new WifiListFragment();
        fragment.setCamera(camera);
        // Turns on the options menu, so the refresh item from onCreateOptionsMenu is shown.
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    /**
     * 密码输入框弹出对话框
     */
    private void showPasswordDialog() {
        final Context context = getActivity();
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);


        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_inputpwd_layout, null, false);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        View dialogNotice = dialogView.findViewById(R.id.dialog_edit_notice);
        EditText password_editText = (EditText) dialogView.findViewById(R.id.password_editText);
        CheckBox isShowpwd_checkBox = (CheckBox) dialogView.findViewById(R.id.isShowpwd_checkBox);
        Button confirm_setWifif_btn = (Button) dialogView.findViewById(R.id.confirm_setWifif_btn);
        // Open networks hide all password controls and keep confirm enabled; secured networks
        // start with confirm disabled and dimmed until the text watcher sees enough input.
        if (!selectedWifi.isNeedPwd()) {// 不需要密码
            password_editText.setVisibility(View.GONE);
            isShowpwd_checkBox.setVisibility(View.GONE);
            dialogNotice.setVisibility(View.GONE);
            dialogTitle.setText("为摄像头设置无线网络连接");
        } else {
            confirm_setWifif_btn.setEnabled(false);
            confirm_setWifif_btn.setAlpha(0.87f);
        }

        View password_cancel_btn = dialogView.findViewById(R.id.password_cancel_btn);
        password_cancel_btn.setOnClickListener(v -> onCancelClick(v));

        // Passes the EditText in, so the handler reads whatever the user has typed at the moment
        // of the click.
        confirm_setWifif_btn.setOnClickListener(v -> onConfirmClick(password_editText,v));

        // Checking the box shows the password as plain text; unchecking it masks the password
        // again.
        isShowpwd_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                password_editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                password_editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        });


        password_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Enables confirm only at six or more characters; for example, five typed
                // characters keep it disabled at 0.87 alpha.
                if (!(text.length() >= 6)) {// 不可点击
                    confirm_setWifif_btn.setEnabled(false);
                    confirm_setWifif_btn.setAlpha(0.87f);
                } else {// 可以点击
                    confirm_setWifif_btn.setEnabled(true);
                    confirm_setWifif_btn.setAlpha(1.0f);

                }
            }
        });

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 输入密码取消按钮
     */
    void onCancelClick(View view) {
        dialog.dismiss();
    }

    /**
     * 输入密码确定按钮
     */
    void onConfirmClick(EditText passwordEdit,View view) {
        // For a secured network the typed password is stored on the selected network before
        // setWifi; if validation fails, the dialog stays open.
        if (selectedWifi.isNeedPwd()) {
            if (validateInput(passwordEdit)) {
                selectedWifi.setPassword(passwordEdit.getText().toString());
                camera.setWifi(selectedWifi);
                dialog.dismiss();
            }
        } else {// 不需要密码
            // Sets an empty password on an open network, so any password set earlier on this same
            // object is cleared before setWifi.
            selectedWifi.setPassword("");
            camera.setWifi(selectedWifi);
            dialog.dismiss();
        }


    }

    private boolean validateInput(EditText password) {
        // Rejects only an empty field, marking it with an error and moving focus there; the
        // six-character minimum is enforced by the text watcher instead.
        if (password.getText().toString().equals("")) {
            password.setError("请输入当前项目");
            password.requestFocus();
            return false;
        }
        return true;
    }
}
