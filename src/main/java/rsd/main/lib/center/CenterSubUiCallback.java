/*
 * Maps a tab index to its fragment class or to a new instance, and maps a fragment back to its
 * index.
 */
package rsd.main.lib.center;

import rsd.ui.base.RsdRxSupportFragment;

public interface CenterSubUiCallback {

    Class<? extends RsdRxSupportFragment> centerSubFragmentClass(int index);

    RsdRxSupportFragment newCenterSubFragment(int index);

    int getFragmentIndex(RsdRxSupportFragment rsdRxSupportFragment);

}
