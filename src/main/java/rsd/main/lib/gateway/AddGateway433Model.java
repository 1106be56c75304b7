/*
 * View model for the 433 setup flow, holding two linked indices. fragmentIndex selects which of
 * four child pages is shown, while index reduces them to three steps, with the bind and bind-fail
 * pages both mapping to step 2. selectItem starts with no value.
 */
package rsd.main.lib.gateway;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import rsd.main.lib.gateway.g433.adapter.G433BindDeviceItem;

public class AddGateway433Model extends ViewModel {

    public static final int G4331PrepareJoinNet = 0;
    public static final int G4332LinkWifi = 1;
    public static final int G4333Bind = 2;
    public static final int G4333BindFail = 3;
    /**
     * Step values written to index, separate from the page numbers above.
     */
    public static final int Index1PrepareJoinNet = 0;

    public static final int Index2LinkWifi = 1;
    public static final int Index3Bind = 2;



    public MutableLiveData<Integer> index;
    // 实际上的页面索引
    public MutableLiveData<Integer> fragmentIndex;

    public MutableLiveData<G433BindDeviceItem> selectItem;


    public AddGateway433Model(){
        fragmentIndex = new MutableLiveData<>();
        fragmentIndex.setValue(0);

        index = new MutableLiveData<>();
        index.setValue(0);

        selectItem = new MutableLiveData<>();
    }


    public void setFragmentIndex(int index){
        switch (index){
            case G4331PrepareJoinNet:
                this.index.setValue(Index1PrepareJoinNet);
                fragmentIndex.setValue(index);
                break;
            case G4332LinkWifi:

                fragmentIndex.setValue(index);
                this.index.setValue(Index2LinkWifi);
                break;
            case G4333Bind:
            // Example: setFragmentIndex(3) shows the bind-fail page yet reports step 2, the same
            // step as the bind page.
            case G4333BindFail:
                fragmentIndex.setValue(index);
                this.index.setValue(Index3Bind);
                break;

            // Any other value, such as -1 or 4, resets both to the first page and step.
            default:
                fragmentIndex.setValue(0);
                this.index.setValue(0);
                break;

        }
    }

}
