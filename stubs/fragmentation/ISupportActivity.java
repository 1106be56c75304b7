// Stand-in for the Fragmentation library's ISupportActivity (me.yokeyword, not served by any
// registry): an activity whose fragment navigation goes through a SupportActivityDelegate.
package fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();
}
