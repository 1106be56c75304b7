// Stand-in for DialogX's OnMenuButtonClickListener, the name other DialogX versions give the menu
// button callback; the served DialogX 0.0.49 calls it OnBottomMenuButtonClickListener, which this
// hands on to.
package com.kongzue.dialogx.interfaces;

public interface OnMenuButtonClickListener<D extends BaseDialog> extends OnBottomMenuButtonClickListener<D> {
}
