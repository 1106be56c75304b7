/*
 * Declares a view contract whose only operation hides the soft keyboard.
 */
package rsd.main.lib.center.contact;

public class Center3VoiceContact {


    public interface View {

        void hideSoftInput();
    }

}
