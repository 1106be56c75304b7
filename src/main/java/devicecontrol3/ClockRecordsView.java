/*
 * Adds nothing to StreamsLogView; it only gives ClockRecordsPresenter a narrower view type.
 */
package devicecontrol3;

import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

public interface ClockRecordsView extends StreamsLogView {

}
