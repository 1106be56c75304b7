/*
 * Edits the logged-in user's profile through PersonalInformationActivity and the screens it opens.
 * edit opens a row's editor, saves a value through the editor's menu and resumes the profile,
 * returning the same activity for the next check. The phone change sends a verification code,
 * reads it back with CloudStub.lastCode and submits it. The right code ends in a fresh login with
 * the new number; a wrong one ends in a toast with the user still logged in. The avatar test
 * writes a small JPEG and hands its Uri to SetUserIconActivity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/** The profile: the name and address edited, and the phone number changed (then logged out). */
public class ProfileJobsTest extends AppJobs {

    /**
     * Scrolls the row into place before asking for its view holder, because
     * findViewHolderForAdapterPosition returns null for rows not laid out; the idles before and
     * after let pending layout and the scroll itself complete.
     */
    static View row(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) find(activity, R.id.recyclerView);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Positions follow the profile list as the test uses it: 1 is the name, 5 the address and 7
     * the phone number.
     */
    static Activity edit(ActivityController<PersonalInformationActivity> profile, int position, String value) throws Exception {
        row(profile.get(), position).performClick();
        Activity edit = next(profile.get(), EditPersonalInformationActivity.class);
        ((EditText) find(edit, R.id.edit_info_text)).setText(value);
        // The editor saves when that menu item is clicked, and must then have finished itself.
        shadowOf(edit).clickMenuItem(2131361871);
        run(1500);
        assertTrue(edit.isFinishing());
        // Pausing and resuming the profile makes it show the saved value; the method returns that
        // same activity.
        profile.pause().resume();
        run(1000);
        return profile.get();
    }

    @Test
    public void theNameAndAddressAreEditedAndThePhoneChanged() throws Exception {
        register("13800000407", "secret407");
        next(logIn("13800000407", "secret407"), RsdCenterActivity.class);
        ActivityController<PersonalInformationActivity> profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        run(1000);
        assertTrue(shows(row(profile.get(), 1), "Li"));

        assertTrue(shows(row(edit(profile, 1, "Wang"), 1), "Wang"));
        assertTrue(shows(row(edit(profile, 5, "Road 1"), 5), "Road 1"));
        // The edit reaches the app's user object, not only the row's text.
        assertEquals("Wang", AppApplication.getInstance().getUser().getRealname());

        row(profile.get(), 7).performClick();
        Activity change = next(profile.get(), ChangePhoneNumberActivity.class);
        ((EditText) find(change, R.id.username_et)).setText("13800000417");
        find(change, R.id.send_verifyCode_tv).performClick();
        run(1500);
        // The code sent to the new number is read back; null means no code was sent.
        String code = CloudStub.lastCode("13800000417");
        assertNotNull(code);
        ((EditText) find(change, R.id.verifyCode_et)).setText(code);
        touch(withText(change.getWindow().getDecorView(), "提交"));
        run(1500);
        // Changing the number logs the user out to the login screen.
        next(change, LoginActivity.class);
        // The password is unchanged, so the new number logs in with it, and the address edited
        // earlier is still on the account.
        next(logIn("13800000417", "secret407"), RsdCenterActivity.class);
        assertEquals("Road 1", AppApplication.getInstance().getUser().getAddress());
    }

    @Test
    public void aWrongCodeLeavesTheUserLoggedIn() throws Exception {
        register("13800000410", "secret410");
        next(logIn("13800000410", "secret410"), RsdCenterActivity.class);
        Activity change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        ((EditText) find(change, R.id.username_et)).setText("13800000420");
        find(change, R.id.send_verifyCode_tv).performClick();
        run(1500);
        // The wrong code keeps the first five characters and replaces the sixth digit d with (d +
        // 1) % 10, so 482719 becomes 482710 and a final 9 wraps to 0; this assumes a code of six
        // digits.
        String code = CloudStub.lastCode("13800000420");
        // the code with its last digit one off
        ((EditText) find(change, R.id.verifyCode_et)).setText(code.substring(0, 5) + (code.charAt(5) - '0' + 1) % 10);
        touch(withText(change.getWindow().getDecorView(), "提交"));
        run(1500);
        assertEquals("更换手机号失败", ShadowToast.getTextOfLatestToast());
        // The failed change leaves the login in place.
        assertTrue(AppApplication.getInstance().isLoggedIn());
    }

    @Test
    public void theCroppedPictureIsUploadedAsTheAvatar() throws Exception {
        register("13800000408", "secret408");
        next(logIn("13800000408", "secret408"), RsdCenterActivity.class);
        // the picture as the crop step leaves it
        File cropped = new File(AppApplication.getInstance().getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // An 8 by 8 bitmap compressed as a JPEG at quality 90 is enough for a valid image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(AppApplication.getInstance(), SetUserIconActivity.class).putExtra("uri", Uri.fromFile(cropped));
        Activity icon = Robolectric.buildActivity(SetUserIconActivity.class, intent).setup().get();
        // Clicking that menu item on the icon screen starts the upload, after which the profile
        // screen is expected to open.
        shadowOf(icon).clickMenuItem(2131361871);
        run(2000);
        next(icon, PersonalInformationActivity.class);
        // A stored icon path starting with /upload/ shows that the picture went through the
        // upload.
        assertTrue(AppApplication.getInstance().getUser().getIcon().startsWith("/upload/"));
    }
}
