/*
 * Screen opened with a scanned QR code string that authorizes another session for the logged-in
 * member. onCreate reads the code from the intent extras and finishes at once if it is absent.
 * Otherwise a button press sends the stored token and the code to the multi-auth API on an IO
 * thread, shows the outcome on the main thread, and closes the screen.
 */
package rsd.main.lib.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MultiAuthActivity extends BaseActivity {

	/**
	 * Set only by praseIntent. onCreate refuses to continue without it, so it is non-empty
	 * whenever onLogin runs.
	 */
	private String qrcode;
	
	/**
	 * Without a stored token nothing is sent and the screen stays open.
	 */
	private void onLogin() {
		String token=appApplication().getToken();
		if(TextUtils.isEmpty(token)){
			return;
		}
		appComponent().apiService().member_multi_auth(token, qrcode)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.compose(bindUntilDestoryEvent())
		.subscribe(response->{
			// The server message is preferred. The generic failure text is used only when msg is
			// null or empty.
			if(response.isSuccess()){
				ToastUtils.showToast(MultiAuthActivity.this, "授权成功");
			} else {
				if(TextUtils.isEmpty(response.msg)){
					ToastUtils.showToast(this, "授权失败");
				} else {
					ToastUtils.showToast(this, response.msg);
				}
			}
			// The screen closes after any server answer, success or failure, and also after a
			// network error below.
			finish();
		},throwable->{
			ToastUtils.showToastRes(MultiAuthActivity.this, R.string.network_poor);
			finish();
		});
	}


	/**
	 * Returns false for a missing intent, missing extras, or a null or empty "qrcode" extra. Only
	 * a non-empty value is stored.
	 */
	private boolean praseIntent(){
		Intent i=getIntent();
		if(i == null) return false;
		Bundle bundle = i.getExtras();
		if(bundle == null) return false;
		String qr = bundle.getString("qrcode");
		if(TextUtils.isEmpty(qr)) return false;
		this.qrcode = qr;
		return true;
	}

	/**
	 * The extra key here must match the one praseIntent reads.
	 */
	public static void start(Activity activity, String qrcode){
		Intent i = new Intent(activity, MultiAuthActivity.class);
		i.putExtra("qrcode", qrcode);
		activity.startActivity(i);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bails out before setContentView, so a screen without a code never shows its layout.
		if(!praseIntent()){
			finish();
			return;
		}
		StatusBarHelper.applyStatusBar(this);
		setContentView(R.layout.main_activity_multi_auth);
		findViewById(R.id.btnLoginByOther).setOnClickListener(v->{
			// Shows the raw code as a toast, then starts the authorization call.
			ToastUtils.showToast(MultiAuthActivity.this, qrcode);
			onLogin();
		});
	}

}
