/*
 * Supplies presenters for the add-device, Zigbee3 bind and Zigbee2 search views, each built for
 * the view passed as owner; AddDeviceFragment asks its activity for one only when the activity
 * implements this.
 */
package rsd.main.lib;

import rsd.main.lib.gateway.zigbee.contact.Zigbee2SearchContact;
import rsd.main.lib.gateway.zigbee.contact.Zigbee3BindContact;
import rsd.main.lib.menu.contact.AddDeviceSubContact;

public interface AddDeviceContact {
    AddDeviceSubContact.Presenter getAddDeviceSubPresenter(AddDeviceSubContact.View owner);

    Zigbee3BindContact.Presenter getZigbee3BindPresenter(Zigbee3BindContact.View owner);

    Zigbee2SearchContact.Presenter getZigbee2SearchPresenter(Zigbee2SearchContact.View owner);

}
