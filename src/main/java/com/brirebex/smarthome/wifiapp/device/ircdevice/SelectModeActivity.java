/*
 * Lists the models of one brand for one infrared device type and turns the tapped model's stored
 * command into an IrCmdModel. Loading chains two database queries: the brand id is found from the
 * type and brand name, then that brand's models are joined with their commands. In normal mode a
 * tap opens matching for that model. When the "select_modle" extra is set, the tapped model is
 * posted on RxBus as an IrBaseModleEvent and the screen closes. An empty result shows a full-size
 * retry message instead of the list.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.event.IrBaseModleEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.Db;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;

import app.json.ActivityIntentBuilder;
import app.json.CollectionUtils;
import statusbar.StatusBarHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectModeActivity extends BaseIrActivity {

    int irType;

    String brandName;

    String deviceUuid;

    /**
     * Set from "select_modle"; it stays false unless the launcher asks for select mode.
     */
    boolean selectModel = false;

    @Override
    protected void onCreate(Bundle saveInstanceState) {

        // Both calls run before super.onCreate, ahead of the base class's own setup.
        setPaddingEnabled(false);
        StatusBarHelper.init(this);
        super.onCreate(saveInstanceState);


        Intent intent = getIntent();
        deviceUuid = getIntent().getStringExtra("uuid");
        irType = intent.getIntExtra("irtype", -1);
        brandName = intent.getStringExtra("brandname");
        selectModel = intent.getBooleanExtra("select_modle", selectModel);

        // The empty view is a TextView stretched to fill the list and showing the retry text. It
        // stays hidden until onModlesLoaded finds no models.
        adapter.setEmptyView(this, R.layout.empty_grid_list);
        adapter.setEmptyViewInitializer(view -> {
            TextView textView = (TextView) view;
            RecyclerView.LayoutParams defaultParams = new RecyclerView.LayoutParams(0, 0);
            defaultParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            defaultParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(defaultParams);
            textView.setText(R.string.ircdev_mode_retry);
        });
        adapter.setEmptyViewVisible(false);
        // loadModles reads irType and brandName, so it must run after the extras above are read.
        loadModles();

        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe(tags = {
            @Tag("rxbus_irdev")
    })
    public void onEvent(ActivityFinishEvent dto) {
        finish();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    /**
     * The brand id lookup uses irType as a string plus brandName. mapToOne takes the id of the
     * single matching row, and flatMap swaps it for the model query. bindUntilDestoryEvent ties
     * the chain to the activity's lifetime. Work runs on io, and results arrive on the main thread
     * after a 100 ms delay. Errors are only printed.
     */
    void loadModles() {
        final SelectModeActivity activity = this;
        Db.getIrDb()
                .createQuery(IrBaseBrand.tableName(), IrBaseBrand.QUERY_BRANDID, "" + irType, brandName)
                .mapToOne(cursor -> brandIdFromCursor(cursor))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(brandId ->
                        activity.queryModles(brandId))
                .compose(bindUntilDestoryEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(activity::onModlesLoaded, Throwable::printStackTrace);
    }

    /**
     * The left outer join keeps models that have no matching command row. A match needs both the
     * same devtype and the command id, so a model whose irbasecmd_id points at a row of another
     * devtype is still listed, but without command columns.
     */
    private Observable<List<IrBaseModle>> queryModles(Integer brandId) {
        final SelectModeActivity activity = this;
        return Db.getIrDb()
                .createQuery(
                        IrBaseModle.tableName(),
                        "select modlename,cmdindex,cmddata from irbasemodle as modle left outer join irbasecmd as cmd on modle.devtype = cmd.devtype and modle.irbasecmd_id = cmd.id where modle.irbasebrand_id = ?",
                        "" + brandId)
                .mapToList(cursor -> activity.modleFromCursor(cursor));
    }

    /**
     * Each row becomes a model tagged with this screen's irType, plus an IrBaseCmd built from the
     * joined cmdindex and cmddata.
     */
    private IrBaseModle modleFromCursor(Cursor cursor) {
        String name = Db.getString(cursor, "modlename");
        String data = Db.getString(cursor, "cmddata");
        int index = Db.getInt(cursor, "cmdindex");

        IrBaseModle modle = new IrBaseModle();
        modle.devType = irType;
        modle.modleName = name;
        modle.cmd = new IrBaseCmd(index, data, irType);
        return modle;
    }

    /**
     * An empty result shows the retry view; otherwise the models are appended to items.
     */
    private void onModlesLoaded(List irBaseModles) {
        if (CollectionUtils.isEmpty(irBaseModles)) {
            adapter.setEmptyViewVisible(true);
        } else {
            items.addAll(irBaseModles);
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object o) {
        if (o instanceof IrBaseModle) {
            IrBaseModle t = (IrBaseModle) o;
            holder.setText(R.id.name, t.modleName);
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.empty_test_stub;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        // The command data, index and type are copied into a new IrCmdModel that only the matching
        // path uses.
        if (o instanceof IrBaseModle) {
            IrBaseModle irBaseModle = (IrBaseModle) o;
            IrBaseCmd irBaseCmd = ((IrBaseModle) o).cmd;

            IrCmdModel irCmdModel = new IrCmdModel();
            irCmdModel.devType = irType;
            irCmdModel.cmdData = irBaseCmd.cmdData;
            irCmdModel.cmdIndex = irBaseCmd.cmdIndex;

            // In select mode the model itself is posted and the screen finishes instead of opening
            // matching.
            if (!selectModel) {
                MeldaDorMatchActivity.startMatchActivity(this, deviceUuid, irType, IrcDevListContract.sortSeed, brandName, irBaseModle.modleName, irCmdModel);
            } else {
                RxBus.get().post(new IrBaseModleEvent(irBaseModle));
                finish();
            }

        }
    }


    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(deviceUuid) ? null : deviceUuid;
    }

    public static void start(Activity activity, String deviceUuid, int irType, String brandName, boolean selectModel) {
        new ActivityIntentBuilder()
                .setActivity(activity)
                .setTargetActivityClass(SelectModeActivity.class)
                .startWith(intent -> putLaunchExtras(deviceUuid, irType, brandName, selectModel, intent));
    }

    /**
     * Shortcut for normal mode, used by SelectBrandActivity; addr is the device uuid.
     */
    public static void startForBrand(Activity activity, String addr, int irType, String name) {
        start(activity, addr, irType, name, false);
    }

    /**
     * These keys must stay in step with the reads in onCreate.
     */
    private static void putLaunchExtras(String deviceUuid, int irType, String brandName, boolean selectModel, Intent intent) {
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("irtype", irType);
        intent.putExtra("brandname", brandName);
        intent.putExtra("select_modle", selectModel);
    }

    /**
     * Reads the "id" column of the brand row.
     */
    private static Integer brandIdFromCursor(Cursor cursor) {
        return Db.getInt(cursor, "id");
    }
}
