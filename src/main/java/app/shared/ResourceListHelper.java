package app.shared;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.AppFlavor;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceBeSharedFragment;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceMySharedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method builds a new list on each call. Callers read entries by position, so the order of
 * the adds is part of the contract.
 */
public class ResourceListHelper {

    public static ArrayList<String> getModeLabels() {
        Resources resources = AppContext.getResources2();
        ArrayList<String> list = new ArrayList<>();
        list.add(resources.getString(2131887331));
        list.add(resources.getString(2131887330));
        return list;
    }

    public static ArrayList<String> getSharedTabTitles() {
        Resources resources = AppContext.getResources2();
        ArrayList<String> list = new ArrayList<>();
        list.add(resources.getString(2131887199));
        list.add(resources.getString(2131887365));
        return list;
    }

    public static ArrayList<Integer> getModeIcons() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(2131887289);
        list.add(2131887317);
        return list;
    }

    public static ArrayList<Integer> getOptionIds() {
        ArrayList<Integer> list = new ArrayList<>();
        // The wifi flavor gets five option ids. Other flavors keep two of the same ids in the same
        // relative order.
        if (AppFlavor.isWifiApp()) {
            list.add(2131886111);
            list.add(2131886112);
            list.add(2131886110);
            list.add(2131886108);
            list.add(2131886109);
        } else {
            list.add(2131886111);
            list.add(2131886108);
        }
        return list;
    }

    public static ArrayList<Integer> getStatusIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(2131886299);
        list.add(2131886300);
        list.add(2131886298);
        return list;
    }

    public static ArrayList<Integer> getDefaultOptionIds() {
        ArrayList<Integer> list = new ArrayList<>();
        // The 0 entry fills a slot without naming a resource. Android never assigns 0 as a
        // resource id, so it must not be resolved.
        list.add(0);
        list.add(2131886504);
        return list;
    }

    public static ArrayList<Integer> getSettingIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(2131887262);
        // The 0 in the middle keeps later entries at their positions. Skip it rather than resolve
        // it.
        list.add(0);
        list.add(2131887316);
        return list;
    }

    public static ArrayList<Integer> getMenuIds() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(2131887263);
        list.add(2131887265);
        list.add(2131887259);
        list.add(2131887266);
        list.add(2131887264);
        list.add(2131887260);
        // Both 0 entries hold positions in the menu list and are not resource ids.
        list.add(0);
        list.add(2131886472);
        list.add(2131886482);
        list.add(0);
        list.add(2131887464);
        list.add(2131887465);
        return list;
    }

    public static ArrayList<Fragment> getSharedFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        // Title 0 goes to the my-shared tab and title 1 to the be-shared tab. getSharedTabTitles
        // must keep that order.
        List<String> titles = getSharedTabTitles();
        list.add(DeviceMySharedFragment.newInstance(titles.get(0)));
        list.add(DeviceBeSharedFragment.newInstance(titles.get(1)));
        return list;
    }
}
