/*
 * First step of the gateway flow: it shows an animated picture and a tip picked by the
 * gatewayZigbeeType argument, and lets the user go on only after ticking a confirm icon. On next
 * it checks that the active network is Wi-Fi. If so, it bumps the search counter in the
 * AddGatewayZigbeeModel shared through the parent AddGatewayZigbeeFragment and tells that parent
 * to switch to index 1. Otherwise it offers a dialog that opens the system Wi-Fi settings. The
 * frame animation starts when the view is built and is stopped and restarted with onPause and
 * onResume.
 */
package rsd.main.lib.gateway.zigbee;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGatewayZigbeeFragment;
import rsd.main.lib.gateway.AddGatewayZigbeeModel;
import rsd.ui.base.RsdRxSupportFragment;

public class Zigbee1LinkWiFiFragment extends RsdRxSupportFragment {
	
	/**
	 * Image whose AnimationDrawable the lifecycle methods pause and resume; it stays null until
	 * initAnim runs, which the start and stop helpers check for.
	 */
	private ImageView imgIv;
	/**
	 * Whether the confirm icon is ticked; next does nothing while this is false.
	 */
	private boolean confirm = false;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_fragment_zigbee_1_link_wifi, container, false);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		int gatewayZigbeeType = 0;
		if (bundle != null) {
			gatewayZigbeeType = bundle.getInt("gatewayZigbeeType", 0);
		}
		ImageView imgIv = view.findViewById(R.id.imgIv);
		TextView tipTv = view.findViewById(R.id.tipTv);
		// Only type 1 selects the fall leaf picture and text; 0, the default when no arguments
		// were set, and every other value use the standard ones.
		if (gatewayZigbeeType != 1) {
			imgIv.setImageResource(R.drawable.main_add_gateway_link_wifi_anim);
			tipTv.setText(R.string.main_add_gateway_tip_link_wifi);
		} else {
			imgIv.setImageResource(R.drawable.main_add_gateway_joinnet_prepare_anim);
			tipTv.setText(R.string.main_add_gateway_tip_link_wifi_fall_leaf);
		}
		// Must follow setImageResource, because initAnim casts the image's drawable to
		// AnimationDrawable and starts it; a drawable of another kind would throw here.
		initAnim(view);
		ImageView confirmIconIv = view.findViewById(R.id.confirmIconIv);
		View nextBtn = view.findViewById(R.id.nextBtn);
		
		// The flag is reset whenever the view is rebuilt, so coming back to this step needs a
		// fresh tick and the button starts grey.
		confirm = false;
		confirmIconIv.setImageResource(R.drawable.main_confirm_icon_unselect);
		nextBtn.setBackgroundResource(R.color.rsdBtnGreyColor);
		confirmIconIv.setOnClickListener(v -> {
			if (confirm) {
				confirm = false;
				confirmIconIv.setImageResource(R.drawable.main_confirm_icon_unselect);
				nextBtn.setBackgroundResource(R.color.rsdBtnGreyColor);
			} else {
				confirm = true;
				confirmIconIv.setImageResource(R.drawable.main_confirm_icon_select);
				nextBtn.setBackgroundResource(R.color.rsdBtnColor);
			}
		});
		nextBtn.setOnClickListener(v -> {
			if (confirm) {
				boolean wifiConnected = checkWifi(getActivity());
				if (wifiConnected) {
					Fragment parentFragment = getParentFragment();
					if (parentFragment instanceof AddGatewayZigbeeFragment) {
						AddGatewayZigbeeFragment fragment = (AddGatewayZigbeeFragment) parentFragment;
						
						// The model is scoped to the parent fragment, so every step it hosts reads
						// and writes the same instance.
						AddGatewayZigbeeModel model = ViewModelProviders.of(fragment).get(AddGatewayZigbeeModel.class);
						model.searchIncrease();
						fragment.changeIndex(1);
					}
				} else {
					showUnLinkWifiDailog();
				}
			}
		});
	}
	
	/**
	 * Returns true without checking when the fragment has no activity, and false when there is no
	 * active network or it is not Wi-Fi, such as mobile data.
	 */
	private boolean checkWifi(Context context) {
		if (context == null) {
			return true;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	/**
	 * The dialog is not cancelable, so it closes only through its buttons; OK dismisses it before
	 * opening the Wi-Fi settings screen.
	 */
	private void showUnLinkWifiDailog() {
		CustomDialog.show(new OnBindView<CustomDialog>(R.layout.main_add_gateway_dailog) {
			@Override
			public void onBind(CustomDialog dialog, View v) {
				TextView messageTv = v.findViewById(R.id.messageTv);
				messageTv.setText(R.string.main_add_gateway_dailog_message);
				
				TextView cancelBtn = v.findViewById(R.id.cancelBtn);
				cancelBtn.setText(R.string.main_add_gateway_dailog_canel);
				cancelBtn.setOnClickListener(button -> dialog.dismiss());
				
				TextView okBtn = v.findViewById(R.id.okBtn);
				okBtn.setText(R.string.main_add_gateway_dailog_ok_link_wifi);
				okBtn.setOnClickListener(button -> {
					dialog.dismiss();
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				});
			}
		}).setCancelable(false).setMaskColor(getResources().getColor(R.color.black30));
	}
	
	private void initAnim(View v) {
		imgIv = v.findViewById(R.id.imgIv);
		AnimationDrawable animationDrawable = (AnimationDrawable) imgIv.getDrawable();
		animationDrawable.start();
	}
	
	private void startAnim() {
		if (imgIv != null) {
			AnimationDrawable animationDrawable = (AnimationDrawable) imgIv.getDrawable();
			if (!animationDrawable.isRunning()) {
				animationDrawable.start();
			}
		}
	}
	
	private void stopAnim() {
		if (imgIv != null) {
			AnimationDrawable animationDrawable = (AnimationDrawable) imgIv.getDrawable();
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
			}
		}
	}
	
	/**
	 * Stopping before super and starting after super keeps the animation running only while the
	 * fragment is resumed.
	 */
	@Override
	public void onPause() {
		stopAnim();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startAnim();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * The type goes into the arguments bundle so it survives the system recreating the fragment.
	 */
	public static Zigbee1LinkWiFiFragment newInstance(int gatewayZigbeeType) {
		Bundle args = new Bundle();
		args.putInt("gatewayZigbeeType", gatewayZigbeeType);
		Zigbee1LinkWiFiFragment fragment = new Zigbee1LinkWiFiFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
