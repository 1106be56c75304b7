package wechatlogin;

import di.provider.Preconditions;


public final class LoginViewFactory {

    /**
     * Fails with the given message rather than provide a null view from the holder.
     */
    public static LoginView provideView(LoginViewHolder loginViewHolder) {
        return Preconditions.checkNotNullWithMessage(loginViewHolder.getView(),
                                  "Cannot return null from a non-@Nullable @Provides method"
                                 );
    }
}
