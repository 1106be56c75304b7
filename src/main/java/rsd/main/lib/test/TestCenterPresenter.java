/*
 * Satisfies the center presenter contract with no methods of its own and only keeps the view
 * passed at construction.
 */
package rsd.main.lib.test;

import rsd.main.lib.center.contact.CenterContact;

public class TestCenterPresenter implements CenterContact.Presenter {
    private static final String TAG = "TestCenterP";
    private CenterContact.View view;

    public TestCenterPresenter(CenterContact.View view) {
        this.view = view;
    }
}
