package com.brirebex.smarthome.base;

/**
 * 免验证类的基类
 */
public abstract class NoAuthActivity extends BaseActivity {

    /**
     * Skips the login check on resume, so these screens stay open when logged out.
     */
    @Override
    protected void checkLogin() {
        // no auth activity do nothing.
    }
}
