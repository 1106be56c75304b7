/*
 * Empty abstract base for DeviceClassifyContact.Presenter implementations, declaring no members
 * itself.
 */
package rsd.main.lib.center.classify;

import rsd.main.lib.center.contact.DeviceClassifyContact;

public abstract class RsdDeviceClassifyPresenter implements DeviceClassifyContact.Presenter
{

}
