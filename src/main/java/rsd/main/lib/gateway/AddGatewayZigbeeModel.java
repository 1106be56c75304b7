/*
 * View model behind the Zigbee setup flow. fragmentIndex picks one of six pages, and index reduces
 * them to three steps: the search, search-success and search-fail pages share step 1, and the bind
 * and bind-fail pages share step 2. Besides the selected and found device items, it keeps two
 * counters, search and bind, that start at 0 and change only through searchIncrease and
 * bindIncrease.
 */
package rsd.main.lib.gateway;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import rsd.main.lib.gateway.zigbee.adapter.ZigbeeSearchDeviceItem;

public class AddGatewayZigbeeModel extends ViewModel {

    public static final int Zigbee1LinkWiFi = 0;
    public static final int Zigbee2Search = 1;
    public static final int Zigbee3Bind = 2;
    public static final int Zigbee2SearchSuccess = 3;
    public static final int Zigbee2SearchFail = 4;
    public static final int Zigbee3BindFail = 5;
    /**
     * Step values written to index; pages 3 to 5 reuse steps 1 and 2 instead of adding new steps.
     */
    public static final int Index1LinkWiFi = 0;

    public static final int Index2Search = 1;
    public static final int Index3Bind = 2;

    public MutableLiveData<Integer> index;
    // 实际上的页面索引
    public MutableLiveData<Integer> fragmentIndex;

    public MutableLiveData<ZigbeeSearchDeviceItem> selectItem;

    /**
     * Has no list until one is set, so readers get null at first.
     */
    public MutableLiveData<List<ZigbeeSearchDeviceItem>> searchItems;
    public MutableLiveData<Integer> search;

    public MutableLiveData<Integer> bind;


    public AddGatewayZigbeeModel(){
        fragmentIndex = new MutableLiveData<>();
        fragmentIndex.setValue(0);

        index = new MutableLiveData<>();
        index.setValue(0);

        selectItem = new MutableLiveData<>();

        searchItems = new MutableLiveData<>();

        search = new MutableLiveData<>();
        search.setValue(0);


        bind = new MutableLiveData<>();
        bind.setValue(0);
    }
    /**
     * Reads the count, treats null as 0 and stores one more, so 2 becomes 3; each call sets a new
     * value and so notifies observers.
     */
    public void bindIncrease(){
        Integer integer = bind.getValue();
        bind.setValue((integer == null?0:integer.intValue()) +1);
    }


    /**
     * Same counting as bindIncrease, applied to the search counter.
     */
    public void searchIncrease(){
        Integer integer = search.getValue();
        search.setValue((integer == null?0:integer.intValue()) +1);
    }


    /**
     * Example: setFragmentIndex(4) shows the search-fail page while index reads 1, the same step
     * as the search page.
     */
    public void setFragmentIndex(int index){
        switch (index){
            case Zigbee1LinkWiFi:
                this.index.setValue(Index1LinkWiFi);
                fragmentIndex.setValue(index);
                break;
            case Zigbee2Search:
            case Zigbee2SearchSuccess:
            case Zigbee2SearchFail:
                fragmentIndex.setValue(index);
                this.index.setValue(Index2Search);
                break;
            case Zigbee3Bind:
            case Zigbee3BindFail:
                fragmentIndex.setValue(index);
                this.index.setValue(Index3Bind);
                break;

            // Unknown values fall back to the first page and step.
            default:
                fragmentIndex.setValue(0);
                this.index.setValue(0);
                break;

        }
    }

}
