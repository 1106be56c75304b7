package wechatlogin;

import di.ProvidesChecks;

import di.provider.ScopedProvider;

public final class LoginViewFactory implements ScopedProvider<LoginView> {

    /**
     * Fails with the given message rather than provide a null view from the holder.
     */
    public static LoginView provideView(LoginViewHolder loginViewHolder) {
        return ProvidesChecks.requireNonNull(loginViewHolder.getView(),
                                  "Cannot return null from a non-@Nullable @Provides method"
                                 );
    }
}
