package wechatlogin;

import di.provider.Preconditions;

import di.provider.ScopedProvider;

public final class LoginViewFactory implements ScopedProvider<LoginView> {

    /**
     * Fails with the given message rather than provide a null view from the holder.
     */
    public static LoginView provideView(LoginViewHolder loginViewHolder) {
        return Preconditions.checkNotNullWithMessage(loginViewHolder.getView(),
                                  "Cannot return null from a non-@Nullable @Provides method"
                                 );
    }
}
