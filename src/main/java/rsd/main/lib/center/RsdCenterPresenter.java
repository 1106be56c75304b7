/*
 * A center presenter that only keeps a reference to its View and defines no behavior.
 */
package rsd.main.lib.center;

import rsd.main.lib.center.contact.CenterContact;

public class RsdCenterPresenter implements CenterContact.Presenter {

    private CenterContact.View view;

    public RsdCenterPresenter(CenterContact.View view){
        this.view = view;
    }

}
