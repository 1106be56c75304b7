/*
 * First step of adding an infrared device: shows a two-column grid of six device types, each with
 * a pressed and a normal icon. The screen needs a non-empty "uuid" extra and finishes before
 * inflating any layout if it is missing. Tapping type 7 opens the custom remote template picker;
 * any other type opens the common brand list for that type. It closes on an ActivityFinishEvent
 * tagged "rxbus_irdev".
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.SelectIrTemplateActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrSupportItem;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.R2;

public class SelectIrTypeActivity extends BaseActivity {
    @BindView(R2.id.mRecyclerView)
	protected RecyclerView mRecyclerView;
	
	/**
	 * Adapter and its backing ItemList; buildItems fills the list through replaceAll.
	 */
	protected MvpRecyclerAdapter<IrSupportItem> adapter;
	protected ItemList<IrSupportItem> itemSource;
	
	private String deviceUuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initIntent runs before setContentView and ButterKnife.bind, so a bad intent finishes the
		// screen before mRecyclerView is ever touched.
		if (!initIntent()) {//要求必须传入设备uuid
			finish();
			return;
		}

		StatusBarHelper.init(this);
		setContentView(R.layout.ui_activity_recycler);
		ButterKnife.bind(this);
		initView();

		// 高度减去padding
		mRecyclerView.setPadding(0, 0, 0, 0);
		RxBusUtils.register2(this);
	}

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(deviceUuid) ? null : deviceUuid;
    }

	/***
	 * 初始化intent数据
	 */
	private boolean initIntent(){
		// Returns false for a missing intent, missing extras or an empty uuid. It returns true
		// only when deviceUuid holds a non-empty value.
		Intent intent = getIntent();
		if(intent == null){
			return false;
		}
		Bundle extras = intent.getExtras();
		if(extras == null){
			return false;
		}
		deviceUuid = extras.getString("uuid");
		if(TextUtils.isEmpty(deviceUuid)){
			return false;
		}
		return true;
	}
	/**
	 * Rows are bound by the static bindItem and clicks go to onItemClick. The rows are built last,
	 * once the adapter is attached.
	 */
	private void initView() {
		itemSource = new ItemList<>();
		adapter = new MvpRecyclerAdapter.Builder<IrSupportItem>()
		        .itemLayout(R.layout.ircdev_list_item_irtype)
		        .itemSource(itemSource)
		        .build(SelectIrTypeActivity::bindItem);
		
		mRecyclerView.setAdapter(adapter);
		// Two columns, so the six types fill three rows.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
		adapter.setOnItemClickListener(this::onItemClick);
		
		buildItems();
	}
	
	private void buildItems() {
		
		List<IrSupportItem> items = new ArrayList<>(5);
		
		//pressed, no-pressed
		int[][] ress = new int[][]{
			new int[]{R.drawable.irdev_pre_icontv, R.drawable.irdev_icontv},
			new int[]{R.drawable.irdev_pre_contl, R.drawable.irdev_contl},
			new int[]{R.drawable.irdev_pre_iconewtopbox, R.drawable.irdev_iconewtopbox},
			new int[]{R.drawable.irdev_pre_iconprojec, R.drawable.irdev_iconprojec},
			new int[]{R.drawable.irdev_pre_iconetopbox, R.drawable.irdev_iconetopbox},
			new int[]{R.drawable.study_pre_icon, R.drawable.study_icon},
		};
		final String[] names = new String[]{"电视", "空调", "机顶盒", "投影仪", "网络机顶盒", "自定义"};
		List<Integer> types = Arrays.asList(1
                ,2
                ,3
                ,5
                ,4
                ,7
        );
		
		// The arrays are parallel: index i takes its icons from ress[i] (pressed first), its label
		// from names[i] and its type from types[i], so all three must keep the same order and
		// length. For example, i = 3 gives type 5 and i = 4 gives type 4, which
		// SelectComBrandActivity maps to app/projector.json and app/net_stb.json.
		for (int i = 0; i< names.length; i ++) {
			IrSupportItem item = new IrSupportItem();
			item.setPressedResId(ress[i][0]);
			item.setNoPressedResId(ress[i][1]);
			item.setDevName(names[i]);
			item.setDevType(types.get(i));
			
			items.add(item);
		}
		
		itemSource.replaceAll(items);
	}
	
	private void onItemClick(ViewGroup parent, View view, IrSupportItem item, Integer position) {

        int devtype = item.getDevType();
        // Type 7 gets no brand list because SelectComBrandActivity has no case for it.
        if (devtype != 7) {
            SelectComBrandActivity.start(this, deviceUuid, devtype);
        } else {
            // 自定义遥控器
            SelectIrTemplateActivity.start(this, deviceUuid);
        }
	
	}
	
	private static void bindItem(BaseViewHolder holder, IrSupportItem item) {
		// Items without a state drawable keep the layout's default icon.
		StateListDrawable drawable = item.getStateListDrawable();
		if (drawable != null) {
			holder.setImageDrawable(R.id.iconImg, drawable);
		}
		holder.setText(R.id.nameTv, item.getDevName());
	}
	
	/**
	 * Puts the uuid in a Bundle under "uuid", the key initIntent reads. A null or empty uuid makes
	 * the new screen finish at once.
	 */
	public static void start(Activity activity, String deviceUuid) {
		Bundle bundle = new Bundle();
		bundle.putString("uuid", deviceUuid);
		
		Intent intent = new Intent(activity, SelectIrTypeActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

    @Subscribe(tags = {
            @Tag("rxbus_irdev")
    })
    public void onEvent(ActivityFinishEvent dto) {
        overridePendingTransition(R.anim.ui_fade_keep, R.anim.ui_fade_out);
        finish();
    }
}
