/*
 * Receives the choice from a ChoiceDialogFragment and forwards it to
 * PersonalInformationActivity.onPhotoChooserSelected. It passes the dialog captured at creation,
 * the fragment reported by the callback and the index, which is 0 for the first option and 1 for
 * the second.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

final class PersonalInfoChoiceListener implements ChoiceDialogFragment.ChoiceListener {
    private final PersonalInformationActivity activity;
    private final ChoiceDialogFragment dialog;

    private PersonalInfoChoiceListener(PersonalInformationActivity personalInformationActivity, ChoiceDialogFragment choiceDialogFragment) {
        this.activity = personalInformationActivity;
        this.dialog = choiceDialogFragment;
    }

    public static ChoiceDialogFragment.ChoiceListener create(PersonalInformationActivity personalInformationActivity, ChoiceDialogFragment choiceDialogFragment) {
        return new PersonalInfoChoiceListener(personalInformationActivity, choiceDialogFragment);
    }

    @Override
    public void onItemSelected(android.support.v4.app.k fragment, int i) {
        this.activity.onPhotoChooserSelected(this.dialog, fragment, i);
    }
}
