// Stand-in for GroupIndexLib (com.othershe.groupindexlib, not on the registry): a SideBar's letter
// touched, with the first list position of that group (-1 if none), and the touch ended.
package com.othershe.groupindexlib.listener;

public interface OnSideBarTouchListener {
    void onLetterChanged(String letter, int position);

    void onTouchFinished();
}
