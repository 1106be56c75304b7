/*
 * Holds empty presenter and view marker types, and the Main interface an activity implements to
 * hand out its own presenter and the home screen's. getPresenter returns null for any other
 * activity.
 */
package rsd.main.lib.center.contact;

import android.app.Activity;

public class CenterContact {
    public static Presenter getPresenter(Activity activity, View view) {
        if (activity instanceof Main) {
            return ((Main) activity).getCenterPresenter(view);
        }
        return null;
    }

    public interface Presenter {

    }

    public interface View {

    }

    public interface Main {
        rsd.main.lib.center.contact.Center1HomeContact.Presenter getCenter1HomePresenter(rsd.main.lib.center.contact.Center1HomeContact.View view);
        CenterContact.Presenter getCenterPresenter(CenterContact.View view);
    }
}
