/*
 * Shows the user centre screen: a header with the signed-in user's name and avatar, and a list of
 * menu rows that open other screens. The header is refreshed when the view is created, on resume,
 * and when a login response arrives over the event bus, while a separate bus event resets the
 * name. Menu rows are styled and handled by list position alone. Three of the four clickable rows
 * and the header send an anonymous user to login first.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.EmptyEvent3;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import imageloader.ImageLoaderManager;
import androidx.core.content.ContextCompat;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.deviceshare.ShareActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

public class MyCenterFragment extends Fragment{

    @BindView(R.id.bottomRv)
    RecyclerView bottomRv;
    @BindView(R.id.usernameTV)
    TextView usernameTV;
    @BindView(R.id.userIV)
    ImageView userIV;

    /**
     * Items are integer menu ids from CenterMenus; each id drives both the row text and the icon
     * lookup.
     */
    ItemAdapter<Integer> adapter;

    private Unbinder unbinder;

    /**
     * Stores the title under the "title" argument key and turns on options-menu participation
     * before returning the fragment.
     */
    public static MyCenterFragment newInstance(String title) {
        Bundle args = new Bundle();
        MyCenterFragment fragment = new MyCenterFragment();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    /**
     * Created on the first logged-in refresh and reused after that.
     */
    ImageLoaderManager imageLoader;

    /**
     * The view null check covers bus events that arrive while no view is bound, since bus
     * registration spans onCreate to onDestroy rather than the view lifetime. When logged in, it
     * shows the real name and loads the avatar from a fixed server prefix plus the user's icon
     * path, with the default user drawable as placeholder. Otherwise it shows the not-logged-in
     * text and the default drawable.
     */
    private void refreshUserInfo(){
        if (userIV != null &&  usernameTV != null){
            AppApplication application = AppApplication.getInstance();
            if (application != null){
                if (application.isLoggedIn()){
                    usernameTV.setText(application.getUser().getRealname());
                    String url = "https://smarthome.example:9083" + application.getUser().getIcon();
                    if (imageLoader == null) {
                        imageLoader = ImageLoaderManager.with(this);
                    }
                    imageLoader.load(url).placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.center_user)).into(userIV);
                } else {
                    usernameTV.setText(R.string.user_not);
                    userIV.setImageResource(R.drawable.center_user);
                }
            }
        }
    }

    private void openPersonalInfo(){

        // Returns early when detached, because login needs a non-null activity.
        FragmentActivity activity = getActivity();
        if (activity == null){
            return;
        }

        if (!isLoggedIn()) {
            goToLogin(activity);
        } else {
            Intent intent  = new Intent(getActivity(), PersonalInformationActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycenter, container, false);
        // Kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister2 in onDestroy, so events keep arriving after the view is gone.
        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BaseActivity) getActivity()).configToolbar(view);

        ButterKnife.bind(this, view);

        refreshUserInfo();

        adapter = new MultiTypeAdapter.Builder<Integer>()
                .items(CenterMenus.getMainCenterItems())
                .dataAdapter(new DataAdapter<>())
                .viewProvider(new ItemViewProvider<Integer>() {
                    @Override
                    public int getItemViewType(int position, Integer item) {

                        // The row style depends only on position, not on the item. Position 1 gets
                        // type 2, positions 2, 4 and 6 get type 1, and every other position gets
                        // type 0, the divider layout. For example, position 3 returns 0 and
                        // renders as a divider line.
                        switch (position){
                            case 1:
                                return 2;
                            case 2:
                                return 1;
                            case 4:
                                return 1;
                            case 6:
                                return 1;
                            default:
                                return 0;
                        }
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        switch (viewType){
                            case 1:
                                return R.layout.main_item_mycenter_list;
                            case 2:
                                return R.layout.main_item_mycenter_list_with_line;
                            default:
                                return R.layout.main_item_mycenter_divide_line;
                        }
                    }
                })
                .build((holder, item) -> {
                    // The item's int value is passed as the iconTV text and used as the key
                    // CenterMenus maps to an icon.
                    holder.setText(R.id.iconTV, item.intValue());
                    holder.setImageResource(R.id.iconIV, CenterMenus.getMenuIcon(item.intValue()));
                });
        adapter.setOnItemClickListener(this::onItemClick);
        bottomRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomRv.setAdapter(adapter);
    }

    /**
     * Dispatches on position, so it must stay in step with getItemViewType and the order of
     * CenterMenus.getMainCenterItems(). Positions 1, 2 and 4 need a logged-in user and otherwise
     * open login. Position 6 opens settings for anyone. Any other position does nothing.
     */
    void onItemClick(ViewGroup viewGroup, View view, Integer id, Integer position){
        switch (position){
            case 1:
                if (isLoggedIn()){
                    startActivity(new Intent(getActivity(), ShareActivity.class));
                } else {
                    goToLogin(getActivity());
                }
                break;
            case 2:
                if (isLoggedIn()){
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    goToLogin(getActivity());
                }
                break;
            case 4:
                if (isLoggedIn()){
                    startActivity(new Intent(getActivity(), SuggestionActivity.class));
                } else {
                    goToLogin(getActivity());
                }
                break;
            case 6:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Treats the user as logged in whenever a user object exists, a different test from
     * application.isLoggedIn(), which refreshUserInfo uses.
     */
    public boolean isLoggedIn() {
        AppApplication application = AppApplication.getInstance();
        return application != null && application.getUser() != null;
    }


    public void goToLogin(Activity activity) {
        // Passes null as the second launch argument.
        LoginActivity.launch(activity, null);
    }

    @OnClick(R.id.userbgIV)
    public void onClick(View view) {
        // Only the header background id has a case; any other id bound to this handler falls
        // through and is ignored.
        switch (view.getId()) {
            case R.id.userbgIV:
                openPersonalInfo();
                break;
        }
    }

    @Subscribe
    public void onEvent(LoginResponseEvent event) {
        // A login event with a null response leaves the header unchanged.
        if (event.getResponse() != null) {
            refreshUserInfo();
        }
    }

    @Subscribe
    public void onEvent(EmptyEvent3 event) {
        // Resets only the name text; the avatar keeps its last image until the next
        // refreshUserInfo call, such as in onResume.
        Log.e("MyCenterFragment", "onEvent:" + event);

        if (usernameTV != null) {
            usernameTV.setText(R.string.user_not);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads user state each time the fragment returns, which picks up logins or logouts
        // done in screens started from here.
        refreshUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Nulling the unbinder makes a repeat onDestroyView skip unbinding, and unbinding before
        // super clears the field references while the views are being torn down.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BusHelper.unregister2(this);
        super.onDestroy();
    }
}
