/*
 * Shows one page of a device's screen layout as up to six tappable label views and lets the user
 * pick a slot to bind. The page number from the arguments decides which views are visible, which
 * tap number each view shows, and which hint text appears. Each label comes from the profile's
 * matching page and tap. Clicking a slot opens the device picker directly on page 6, or otherwise
 * a device-or-scene choice dialog. The fragment is registered on the bus from onViewCreated until
 * onDestroy, and each SixSeriesLayoutRefreshEvent replaces the held profile and redraws the
 * labels.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.wifiapp.R;

import rsd.ui.base.RsdRxSupportFragment;

public class SixSeriesScreenLayoutEditFragment extends RsdRxSupportFragment {

    /**
     * Packs the arguments under the keys that onViewCreated reads back. The fragment must be
     * created through this method, because onViewCreated dereferences getArguments() without a
     * null check.
     */
    public static SixSeriesScreenLayoutEditFragment newInstance(long feedId, String uuid, SpadX6Profile profile, int currentPageNum) {

        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putParcelable("profile", profile);
        args.putInt("current_pn", currentPageNum);
        SixSeriesScreenLayoutEditFragment fragment = new SixSeriesScreenLayoutEditFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * These fields are filled from the arguments in onViewCreated. Only profile changes
     * afterwards, when onEvent replaces it.
     */
    String deviceUuid;
    long feedId;
    int pageNumber;
    SpadX6Profile profile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ss_layout_edit, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bundle getters return null or 0 for absent keys. A pageNumber of 0 matches no branch in
        // refreshTapViews, so every tap view keeps its layout state.
        deviceUuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        profile = getArguments().getParcelable("profile");
        pageNumber = getArguments().getInt("current_pn");

        // Pairs with unregister2 in onDestroy. From this point on, refresh events can call
        // refreshTapViews on the views bound just below.
        RxBusUtils.register2(this);
        initView(view);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    TextView hintView;
    /**
     * Six slot views, bound in initView. Each page layout maps tap numbers onto a different subset
     * of them.
     */
    TextView tapView1, tapView2, tapView3, tapView4, tapView5, tapView6;

    private void initView(View view) {
        hintView = view.findViewById(R.id.tv_hint);
        tapView1 = view.findViewById(R.id.tv_tap1);
        tapView4 = view.findViewById(R.id.tv_tap4);
        tapView2 = view.findViewById(R.id.tv_tap2);
        tapView5 = view.findViewById(R.id.tv_tap5);
        tapView3 = view.findViewById(R.id.tv_tap3);
        tapView6 = view.findViewById(R.id.tv_tap6);

        // Page 6 gets its own hint text, matching openBinding, which sends page 6 straight to the
        // device picker without offering scenes.
        if (pageNumber == 6) {
            hintView.setText("注：点击屏幕中的白色模块按钮，可进行绑定灯光设备");
        } else {
            hintView.setText("注：点击屏幕中的白色模块按钮，可进行绑定设备或者场景的功能");
        }

        refreshTapViews();
    }

    /**
     * Finds the page whose pn equals pageNumber, then the first tap on it whose tn equals tabNum,
     * and returns that tap's tname. If the tap has commands, their cname values are joined with
     * "|" and added in parentheses on a new line. Example: tname "Hall" with cnames "On" and "Off"
     * gives "Hall\n(On|Off)". Returns null when the profile has no pages, the page is missing, the
     * page has no taps, or no tap matches.
     */
    private String findTapLabel(int tabNum) {
        String label = null;

        if (profile != null && profile.pages != null && !profile.pages.isEmpty()) {
            SpadX6Profile.Page currentPage = null;
            for (SpadX6Profile.Page item : profile.pages) {
                if (item.pn == pageNumber) {
                    currentPage = item;
                    break;
                }
            }
            if (currentPage == null) {
                return null;
            }

            if (currentPage.taps == null || currentPage.taps.isEmpty()) {
                return null;
            }
            for (SpadX6Profile.Tap item : currentPage.taps) {
                if (item.tn == tabNum) {
                    label = item.tname;
                    if (item.cmds != null && !item.cmds.isEmpty()) {

                        StringBuilder sb = new StringBuilder();
                        for (SpadX6Profile.Cmd cmd : item.cmds) {
                            // The first name goes in without a separator, so no leading "|"
                            // appears.
                            if (sb.toString().isEmpty()) {
                                sb.append(cmd.cname);
                            } else {
                                sb.append("|" + cmd.cname);
                            }
                        }
                        // If the builder stayed empty, the label stays as the bare tname.
                        if (!sb.toString().isEmpty()) {
                            label = String.format("%s\n(%s)", label, sb.toString());
                        }

                    }
                    // Only the first tap with a matching tn is used. Any later duplicates are
                    // ignored.
                    break;
                }
            }
        }
        return label;
    }

    //-------------------------------显示优化布局-----------------------------------------------------------------------------------

    public void refreshTapViews() {
        // Pages 1 and 6 show two slots. Tap 1 is drawn in tapView3 and tap 2 in tapView6, and the
        // other four views are hidden but keep their space.
        if (pageNumber == 6 || pageNumber == 1) {

            tapView1.setVisibility(View.INVISIBLE);
            tapView4.setVisibility(View.INVISIBLE);
            tapView2.setVisibility(View.INVISIBLE);
            tapView5.setVisibility(View.INVISIBLE);
            tapView3.setVisibility(View.VISIBLE);
            tapView6.setVisibility(View.VISIBLE);

            String label;

            label = findTapLabel(1);
            // A null or empty label leaves the view's current text unchanged. An unbound slot
            // therefore shows whatever text it already had.
            if (!TextUtils.isEmpty(label)) {
                tapView3.setText(label);
            }
            label = findTapLabel(2);
            if (!TextUtils.isEmpty(label)) {
                tapView6.setText(label);
            }

            // setOnClickListener replaces any earlier listener, so calling this again on a refresh
            // does not stack handlers.
            tapView3.setOnClickListener(v -> onMode1Or6Slot1Clicked(v));
            tapView6.setOnClickListener(v -> onMode1Or6Slot2Clicked(v));

        } else if (pageNumber == 2) {

            // Page 2 shows four slots: taps 1, 2, 3 and 4 go to tapView1, tapView2, tapView3 and
            // tapView6.
            tapView1.setVisibility(View.VISIBLE);
            tapView4.setVisibility(View.INVISIBLE);
            tapView2.setVisibility(View.VISIBLE);
            tapView5.setVisibility(View.INVISIBLE);
            tapView3.setVisibility(View.VISIBLE);
            tapView6.setVisibility(View.VISIBLE);

            String label;

            label = findTapLabel(1);
            if (!TextUtils.isEmpty(label)) {
                tapView1.setText(label);
            }
            label = findTapLabel(2);
            if (!TextUtils.isEmpty(label)) {
                tapView2.setText(label);
            }
            label = findTapLabel(3);
            if (!TextUtils.isEmpty(label)) {
                tapView3.setText(label);
            }
            label = findTapLabel(4);
            if (!TextUtils.isEmpty(label)) {
                tapView6.setText(label);
            }

            tapView1.setOnClickListener(v -> onMode2Slot1Clicked(v));
            tapView2.setOnClickListener(v -> onMode2Slot2Clicked(v));
            tapView3.setOnClickListener(v -> onMode2Slot3Clicked(v));
            tapView6.setOnClickListener(v -> onMode2Slot4Clicked(v));


        } else if (pageNumber == 3) {

            // Page 3 shows four slots: taps 1, 2, 3 and 4 go to tapView3, tapView4, tapView5 and
            // tapView6.
            tapView1.setVisibility(View.INVISIBLE);
            tapView4.setVisibility(View.VISIBLE);
            tapView2.setVisibility(View.INVISIBLE);
            tapView5.setVisibility(View.VISIBLE);
            tapView3.setVisibility(View.VISIBLE);
            tapView6.setVisibility(View.VISIBLE);

            String label;
            label = findTapLabel(1);
            if (!TextUtils.isEmpty(label)) {
                tapView3.setText(label);
            }
            label = findTapLabel(2);
            if (!TextUtils.isEmpty(label)) {
                tapView4.setText(label);
            }
            label = findTapLabel(3);
            if (!TextUtils.isEmpty(label)) {
                tapView5.setText(label);
            }
            label = findTapLabel(4);
            if (!TextUtils.isEmpty(label)) {
                tapView6.setText(label);
            }

            tapView3.setOnClickListener(v -> onMode3Slot1Clicked(v));
            tapView4.setOnClickListener(v -> onMode3Slot2Clicked(v));
            tapView5.setOnClickListener(v -> onMode3Slot3Clicked(v));
            tapView6.setOnClickListener(v -> onMode3Slot4Clicked(v));


        } else if (pageNumber == 4) {

            // Page 4 shows all six slots, with tap n drawn in tapViewN.
            tapView1.setVisibility(View.VISIBLE);
            tapView4.setVisibility(View.VISIBLE);
            tapView2.setVisibility(View.VISIBLE);
            tapView5.setVisibility(View.VISIBLE);
            tapView3.setVisibility(View.VISIBLE);
            tapView6.setVisibility(View.VISIBLE);

            String label;
            label = findTapLabel(1);
            if (!TextUtils.isEmpty(label)) {
                tapView1.setText(label);
            }
            label = findTapLabel(2);
            if (!TextUtils.isEmpty(label)) {
                tapView2.setText(label);
            }
            label = findTapLabel(3);
            if (!TextUtils.isEmpty(label)) {
                tapView3.setText(label);
            }
            label = findTapLabel(4);
            if (!TextUtils.isEmpty(label)) {
                tapView4.setText(label);
            }
            label = findTapLabel(5);
            if (!TextUtils.isEmpty(label)) {
                tapView5.setText(label);
            }
            label = findTapLabel(6);
            if (!TextUtils.isEmpty(label)) {
                tapView6.setText(label);
            }

            tapView1.setOnClickListener(v -> onMode4Slot1Clicked(v));
            tapView2.setOnClickListener(v -> onMode4Slot2Clicked(v));
            tapView3.setOnClickListener(v -> onMode4Slot3Clicked(v));
            tapView4.setOnClickListener(v -> onMode4Slot4Clicked(v));
            tapView5.setOnClickListener(v -> onMode4Slot5Clicked(v));
            tapView6.setOnClickListener(v -> onMode4Slot6Clicked(v));

        }

    }

    /**
     * A null event or an event with a null profile is ignored. Otherwise the new profile replaces
     * the current one and all labels are rebuilt.
     */
    @Subscribe
    public void onEvent(SixSeriesLayoutRefreshEvent event) {
        if (event != null) {
            if (event.profile != null) {
                this.profile = event.profile;
                refreshTapViews();
            }
        }
    }


    //--------------------------------------------------打开设备/场景绑定页面------------------------------------------------------------
    private void openBinding(int slotNum) {
        // slotNum is the tap number, not the view index. It is passed on together with the current
        // profile and page.
        if (pageNumber == 6) {
            start(SixSeriesScreenLayoutDeviceFragment.newInstance(feedId, deviceUuid, profile, pageNumber, slotNum));
        } else {

            String[] items = {"设备", "场景"};
            // The checked index starts at 0. Clicking an item only moves the check, and the
            // confirm action reads the final index: 0 opens the device fragment and any other
            // index opens the scene fragment.
            QMUIDialog.CheckableDialogBuilder dialog = new QMUIDialog.CheckableDialogBuilder(getActivity());
            dialog.setTitle("请选择绑定设备还是场景？").setCheckedIndex(0)
                    .addItems(items, (dialog2, i) -> dialog.setCheckedIndex(i)).addAction("确定", (dialog2, i) -> {
                dialog2.dismiss();
                if (dialog.getCheckedIndex() == 0) {
                    start(SixSeriesScreenLayoutDeviceFragment.newInstance(feedId, deviceUuid, profile, pageNumber, slotNum));
                } else {
                    start(SixSeriesScreenLayoutSceneFragment.newInstance(feedId, deviceUuid, profile, pageNumber, slotNum));
                }
            }).show();

        }
    }

    /**
     * Each click handler only forwards its tap number to openBinding. The same number is used for
     * a given slot across all page layouts.
     */
    private void onMode1Or6Slot1Clicked(View v) {
        openBinding(1);
    }

    private void onMode1Or6Slot2Clicked(View v) {
        openBinding(2);
    }

    /**
     * Page 4 handlers: slot n maps to tap n.
     */
    private void onMode4Slot1Clicked(View v) {
        openBinding(1);
    }

    private void onMode4Slot2Clicked(View v) {
        openBinding(2);
    }

    private void onMode4Slot3Clicked(View v) {
        openBinding(3);
    }

    private void onMode4Slot4Clicked(View v) {
        openBinding(4);
    }

    private void onMode4Slot5Clicked(View v) {
        openBinding(5);
    }

    private void onMode4Slot6Clicked(View v) {
        openBinding(6);
    }

    /**
     * Page 3 handlers: view order 3, 4, 5, 6 maps to taps 1 to 4.
     */
    private void onMode3Slot1Clicked(View v) {
        openBinding(1);
    }

    private void onMode3Slot2Clicked(View v) {
        openBinding(2);
    }

    private void onMode3Slot3Clicked(View v) {
        openBinding(3);
    }

    private void onMode3Slot4Clicked(View v) {
        openBinding(4);
    }

    /**
     * Page 2 handlers: view order 1, 2, 3, 6 maps to taps 1 to 4.
     */
    private void onMode2Slot1Clicked(View v) {
        openBinding(1);
    }

    private void onMode2Slot2Clicked(View v) {
        openBinding(2);
    }

    private void onMode2Slot3Clicked(View v) {
        openBinding(3);
    }

    private void onMode2Slot4Clicked(View v) {
        openBinding(4);
    }


}
