/*
 * Declares one hook that injects dependencies into a toilet lid activity instance.
 */
package app.toilet;

import com.brirebex.smarthome.wifiapp.device.toilet.ToiletLidActivity;

public interface ToiletLidMembersInjector {
    void injectMembers(ToiletLidActivity toiletLidActivity);
}
