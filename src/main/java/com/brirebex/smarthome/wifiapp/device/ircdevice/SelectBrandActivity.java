/*
 * Lists every infrared brand of one device type as an alphabetically indexed list with a letter
 * side bar, and opens the model list for the tapped brand. onCreate reads the type and device uuid
 * from the launch intent and wires the side bar in both directions. It then queries the brands off
 * the main thread, passes them through the side bar's index builder and appends the result to the
 * inherited item list. Item view types drive the layout, click state and dividers: type 1 rows are
 * index headers and type 0 rows are brands. The screen closes itself when an ActivityFinishEvent
 * arrives on the "rxbus_irdev" tag.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.Db;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDbFactory;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IndexEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;

import app.ir.IndexSideBar;
import statusbar.StatusBarHelper;
import app.json.ActivityIntentBuilder;
import rsd.ui.base.ViewUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.R2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

import com.brirebex.smarthome.base.notify.RxHelper;

public class SelectBrandActivity extends BaseIrActivity {

    @BindView(R2.id.indexLayout)
    LinearLayout indexLayout;

    @BindView(R2.id.indexBgTv)
    TextView indexBgTv;

    /**
     * Device type from the "irtype" extra, or -1 when it is absent; it filters the brand query and
     * is passed on to the next screen.
     */
    int irType;

    /**
     * Device uuid from the "uuid" extra; it is passed on unchanged and used for the access check.
     */
    String deviceUuid;

    /**
     * Side bar helper; it owns the letter-to-position map that scrollToIndex reads.
     */
    IndexSideBar indexHelper;

    /**
     * Kept so onDestroy can cancel a brand load that is still running when the screen closes.
     */
    Subscription brandSubscription;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        StatusBarHelper.init(this);
        mRecyclerView.setHasFixedSize(true);

        irType = getIntent().getIntExtra("irtype", -1);
        deviceUuid = getIntent().getStringExtra("uuid");
        indexLayout = ViewUtils.findActivityView(this, R.id.indexLayout);

        final SelectBrandActivity activity = this;

        // 有索引
        indexHelper = new IndexSideBar(indexBgTv, indexLayout);
        // Tapping a letter on the side bar scrolls the list to the first row stored for that
        // letter.
        indexHelper.setLetterListener(brand -> activity.scrollToIndex(brand));

        // 索引栏选中回调
        indexHelper.setPositionListener(position -> activity.selectIndex(position));

        // "" + irType turns the type into the string query argument. Rows become IrBaseBrand
        // objects, and buildIndex shapes them before onBrandsLoaded sees them, so items receives
        // whatever that builder returns. The work runs on the io scheduler, each emission is held
        // for 50 ms, and results land on the main thread. Errors are only printed.
        brandSubscription = IrDbFactory.getIrDbModule()
                .getIrDb()
                .createQuery(IrBaseBrand.tableName(), IrBaseBrand.QUERY_BRANDLIST, "" + irType)
                .mapToList(cursor -> activity.brandFromCursor(cursor))
                .map(list -> indexHelper.buildIndex(list))
                .delay(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activity::onBrandsLoaded, Throwable::printStackTrace);


        // Lets onEvent receive finish events; onDestroy undoes the registration.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        RxHelper.unsubscribeQuietly(brandSubscription);
        super.onDestroy();
    }

    @Subscribe(tags = {
            @Tag("rxbus_irdev")
    })
    public void onEvent(ActivityFinishEvent dto) {
        // Fade transition for the closing screen, then finish.
        overridePendingTransition(R.anim.ui_fade_keep, R.anim.ui_fade_out);
        finish();
    }

    /**
     * Maps one brand row by reading the brandname and firstpychar columns and stamping it with
     * this screen's irType.
     */
    private IrBaseBrand brandFromCursor(Cursor cursor) {
        String brandName = Db.getString(cursor, "brandname");
        String pychar = Db.getString(cursor, "firstpychar");
        return new IrBaseBrand(brandName, irType, pychar);
    }

    /**
     * Appends without clearing, so each call adds to what is already listed.
     */
    private void onBrandsLoaded(List brands) {
        items.addAll(brands);
    }

    /**
     * Turns a side-bar letter into a list position through letterPositions and scrolls so that row
     * sits at the top, with offset 0.
     */
    private void scrollToIndex(String brandName) {

        // Letters with no entry in the map are ignored.
        if (!indexHelper.letterPositions.containsKey(brandName)) return;

        int position = indexHelper.letterPositions.get(brandName);

        // 避免越界错误
        if (position >= 0 && position < adapter.getItemCount()) {
            // Reached only for positions 0 to getItemCount() - 1; with 40 rows, a stored position
            // of 40 is skipped. The cast expects the LinearLayoutManager from createLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Reverse direction: the list reports a position, and the side bar is moved to the name of the
     * IndexEntity there. A null entry is skipped.
     */
    private void selectIndex(Integer position) {
        IndexEntity t = (IndexEntity) items.get(position);
        if (t != null) {
            indexHelper.scrollToLetter(t.getName());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // View type 1 gets the index header layout; every other type gets the brand row layout.
        if (viewType == 1) {
            return R.layout.ui_list_index;
        }
        return R.layout.ui_list_item_index;
    }

    /**
     * Besides returning the layout, this turns off single item type so that getViewType decides
     * each row's type.
     */
    @Override
    public int getContentLayoutId() {
        //分组列表
        setSingleItemType(false);
        return R.layout.ui_activity_recycler_index;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        return layoutManager;
    }

    /**
     * Items that are not IndexEntity are left unbound.
     */
    @Override
    public void bindItem(BaseViewHolder holder, Object o) {
        if (!(o instanceof IndexEntity)) return;
        final IndexEntity item = (IndexEntity) o;
        holder.setText(R.id.name, item.getName());

        int pos = holder.getAdapterPosition();
        final int viewType = holder.getItemViewType();
        // Brand rows are clickable and show a divider only when another brand row follows. For
        // example, at position 3 of 10 rows the divider shows if row 4 is type 0 and hides if row
        // 4 is a type 1 header. The last row never shows one, and header rows are not clickable.
        if (viewType == 0) {
            holder.itemView.setClickable(true);
            //显示线孅
            boolean showDivider = pos + 1 < adapter.getItemCount() && adapter.getItemViewType(pos + 1) != 1;
            holder.setVisible(R.id.divideLine, showDivider);
        } else {
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getViewType(int position, Object o) {
        // Returns the entity's own type and -1 for anything else.
        if (o instanceof IndexEntity) {
            final IndexEntity t = (IndexEntity) o;
            return t.getType();
        }
        return -1;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        if (o instanceof IndexEntity) {
            final IndexEntity t = (IndexEntity) o;
            SelectModeActivity.startForBrand(this, deviceUuid, irType, t.getName());
        }
    }

    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(deviceUuid) ? null : deviceUuid;
    }

    /**
     * 带索引的列表,由多个type的item构成
     */
    public static void start(Activity activity, String deviceUuid, int irType) {
        // Writes the "uuid" and "irtype" extras under the keys that onCreate reads back.
        new ActivityIntentBuilder()
                .setActivity(activity)
                .setTargetActivityClass(SelectBrandActivity.class)
                .startWith(intent -> putLaunchExtras(deviceUuid, irType, intent));
    }

    private static void putLaunchExtras(String deviceUuid, int irType, Intent intent) {
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("irtype", irType);
    }

}
