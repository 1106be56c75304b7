/*
 * Supplies the LoginView held by a LoginViewHolder, failing through Dagger's checkNotNull when the
 * holder's view is null.
 */
package wechatlogin;

import dagger.internal.Preconditions;


public final class LoginViewFactory {

    public static LoginView provideView(LoginViewHolder loginViewHolder) {
        return Preconditions.checkNotNull(loginViewHolder.getView(),
                                  "Cannot return null from a non-@Nullable @Provides method"
                                 );
    }
}
