/*
 * The password-change screen's view type, adding no methods of its own to LifecycleView.
 */
package app.modify;

import app.json.LifecycleView;

public interface ModifyPwdView extends LifecycleView {
}
