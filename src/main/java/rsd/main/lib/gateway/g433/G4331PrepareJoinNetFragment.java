/*
 * Shows the step before network joining: a looping animated image and a tick icon that the user
 * toggles to confirm. The next button only reacts while the tick is set, and then asks the parent
 * AddGateway433Fragment to switch to index 1. The animation is started when the view is built,
 * stopped in onPause and restarted in onResume, so the image field is shared by all three paths.
 */
package rsd.main.lib.gateway.g433;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGateway433Fragment;
import rsd.ui.base.RsdRxSupportFragment;

public class G4331PrepareJoinNetFragment extends RsdRxSupportFragment {

    /**
     * Reset to false in onViewCreated, so a rebuilt view always starts unconfirmed even if this
     * fragment instance kept a true value.
     */
    private boolean confirm = false;

    /**
     * Null until onViewCreated runs, which is why startAnim and stopAnim check it before use.
     */
    private ImageView imgIv;

    private void initAnim(View rootView) {
        imgIv = (ImageView) rootView.findViewById(R.id.imgIv);
        // The layout's image must hold an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) imgIv.getDrawable();
        animationDrawable.start();
    }

    public static G4331PrepareJoinNetFragment newInstance() {

        Bundle args = new Bundle();

        G4331PrepareJoinNetFragment fragment = new G4331PrepareJoinNetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void startAnim(){
        if(imgIv!=null){
            AnimationDrawable anim = ((AnimationDrawable) imgIv.getDrawable());
            // The isRunning check makes repeat calls harmless, for example onResume right after
            // initAnim has already started it.
            if(!anim.isRunning()){
                anim.start();
            }
        }
    }

    private void stopAnim(){
        if(imgIv!=null){
            AnimationDrawable anim = ((AnimationDrawable) imgIv.getDrawable());
            if(anim.isRunning()){
                anim.stop();
            }
        }
    }

    @Override
    public void onPause() {
        // Stopping before super.onPause keeps the animation from running while the screen is
        // paused.
        stopAnim();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnim();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment_433_1_prepare_join_net,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAnim(view);

        ImageView confirmIv = view.findViewById(R.id.confirmIconIv);
        View nextBtn = view.findViewById(R.id.nextBtn);

        // The grey colour and the unselected icon always match confirm being false.
        confirm = false;
        confirmIv.setImageResource(R.drawable.main_confirm_icon_unselect);
        nextBtn.setBackgroundResource(R.color.rsdBtnGreyColor);

        // Each tap flips confirm and swaps the icon and button colour together, so the three
        // always agree.
        confirmIv.setOnClickListener(v -> {
            if(confirm){
                confirm= false;
                confirmIv.setImageResource(R.drawable.main_confirm_icon_unselect);
                nextBtn.setBackgroundResource(R.color.rsdBtnGreyColor);
            }else{
                confirm= true;
                confirmIv.setImageResource(R.drawable.main_confirm_icon_select);
                nextBtn.setBackgroundResource(R.color.rsdBtnColor);

            }
        });

        // The button stays clickable while grey, so this check is what blocks moving on; a parent
        // of any other type is ignored.
        nextBtn.setOnClickListener(v -> {
            if(confirm){
                Fragment fragment = getParentFragment();
                if(fragment instanceof AddGateway433Fragment){
                    ((AddGateway433Fragment)fragment).changeIndex(1);
                }
            }
        });

    }
}
