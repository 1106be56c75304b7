/*
 * Hosts the Zigbee gateway adding flow in portrait. It inflates the container layout and puts
 * AddGatewayZigbeeFragment, built with type 0, into it. As the AddDeviceContact, it hands out the
 * presenters that the flow's screens ask for by passing in their own view.
 */
package rsd.main.lib.gateway.zigbee;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import statusbar.StatusBarHelper;
import rsd.main.lib.AddDeviceContact;
import rsd.main.lib.R;
import rsd.main.lib.adddevice.AddDeviceSubContactPresenter;
import rsd.main.lib.gateway.AddGatewayZigbeeFragment;
import rsd.main.lib.gateway.zigbee.contact.Zigbee2SearchContact;
import rsd.main.lib.gateway.zigbee.contact.Zigbee3BindContact;
import rsd.main.lib.menu.contact.AddDeviceSubContact;
import rsd.ui.base.RsdRxSupportActivity;

public class AddGatewayZigbeeActivity extends RsdRxSupportActivity implements AddDeviceContact {
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatusBarHelper.setStatusBarStyle(this);
		
		// Requesting a different orientation can recreate the activity, so the call is skipped
		// when portrait is already set.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.main_activity_add_gateway_zigbee);
		// After a recreation the fragment manager restores the earlier fragment, so a root
		// fragment is added only when none of this class is found; otherwise the flow would be
		// stacked twice.
		if (findFragment(AddGatewayZigbeeFragment.class) == null) {
			loadRootFragment(R.id.container, AddGatewayZigbeeFragment.newInstance(0));
		}
	}
	
	/**
	 * Each getter builds a new presenter bound to the caller's view on every call; nothing is
	 * cached here, so the caller must keep the instance it gets.
	 */
	@Override
	public AddDeviceSubContact.Presenter getAddDeviceSubPresenter(AddDeviceSubContact.View view) {
		return new AddDeviceSubContactPresenter(view);
	}

	@Override
	public Zigbee2SearchContact.Presenter getZigbee2SearchPresenter(Zigbee2SearchContact.View view) {
		return new Zigbee2SearchContactPresenter(view);
	}

	@Override
	public Zigbee3BindContact.Presenter getZigbee3BindPresenter(Zigbee3BindContact.View view) {
		return new Zigbee3BindContactPresenter(view);
	}
}
