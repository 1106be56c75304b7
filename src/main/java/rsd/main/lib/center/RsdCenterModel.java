/*
 * A ViewModel shared by the center screens that holds three LiveData values: the selected tab
 * index, the edit state and the home list data. The constructor seeds all three, so an observer
 * gets a value as soon as it subscribes. changeIndex switches tabs.
 */
package rsd.main.lib.center;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

public class RsdCenterModel extends ViewModel {

    /**
     * Tab indices 0 to 4, which are the values index holds; index starts at Center1Home.
     */
    public static final int Center1Home = 0;
    public static final int Center2Scene = 1;
    public static final int Center3Voice = 2;
    public static final int Center4Message = 3;
    public static final int Center5My = 4;

    public MutableLiveData<Integer> index;
    public MutableLiveData<CenterEditInfo> editInfo;

    /**
     * first is true only for an instance built by the no-arg constructor, so observers can tell
     * the initial placeholder apart from a loaded or default result.
     */
    public static class HomeInfo{
        public boolean first = true;
        public List<String> zones;
        public List<HomeDeviceItemDevice> devices;
        public boolean fail;

        public HomeInfo(){
            this.zones = getDefZones();
            this.devices = getDefDevices();
            this.fail = false;
        }
        public HomeInfo(List<String> zones, List<HomeDeviceItemDevice> devices, boolean fail){
            this.first = false;
            this.zones = zones;
            this.devices = devices;
            this.fail = fail;
        }
    }

    public MutableLiveData<HomeInfo> homeInfo;

    public RsdCenterModel(){
        index = new MutableLiveData<>();
        index.setValue(Center1Home);

        editInfo = new MutableLiveData<>();
        editInfo.setValue(new CenterEditInfo());

        homeInfo = new MutableLiveData<>();
        homeInfo.setValue(new HomeInfo());
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting other HomeInfo
     * instances.
     */
    private static List<String> getDefZones(){
        List<String> result = new ArrayList<>();
        result.add("全部设备");
        result.add("共享");
        result.add("默认房间");

        return result;
    }

    private static List<HomeDeviceItemDevice> getDefDevices(){
        // Yields null, so devices starts out null rather than as an empty list.
        List<HomeDeviceItemDevice> result = null;

        return result;
    }

    /**
     * Uses the same defaults as the initial value, but with first set to false.
     */
    public static HomeInfo getDefHomeInfo(){
        return new HomeInfo(getDefZones(), getDefDevices(), false);
    }

    /**
     * setValue must run on the main thread, and active observers receive the new index right away.
     */
    public void changeIndex(int idx){
        this.index.setValue(idx);
    }
}
