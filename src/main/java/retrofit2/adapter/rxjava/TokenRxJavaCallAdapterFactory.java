/*
 * Wraps each adapter the stock RxJava factory returns. A return type that factory declines (null)
 * stays declined, so Retrofit moves on to its next factory.
 */
package retrofit2.adapter.rxjava;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.TokenInValidEvent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import rx.Observable;

/**
 * RxJavaCallAdapterFactory's Observables, with one step added: a reply whose code says the token
 * is no longer accepted (BaseResponse.tokenInValid) posts a TokenInValidEvent on RxBus, tagged
 * "app" as AppApplication subscribes it, before the subscriber sees the reply.
 */
public final class TokenRxJavaCallAdapterFactory extends CallAdapter.Factory {

    /**
     * All real adapting is done by this delegate; this class only adds the token check.
     */
    private final RxJavaCallAdapterFactory delegate = RxJavaCallAdapterFactory.create();

    public static TokenRxJavaCallAdapterFactory create() {
        return new TokenRxJavaCallAdapterFactory();
    }

    private TokenRxJavaCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = delegate.get(returnType, annotations, retrofit);
        return adapter == null ? null : new TokenCallAdapter<>(adapter);
    }

    /**
     * Null and non-BaseResponse items pass unchecked, so an Observable of Response or Result
     * wrappers never posts the event.
     */
    static void checkToken(Object body) {
        if (body instanceof BaseResponse && ((BaseResponse) body).tokenInValid()) {
            RxBusUtils.postTagged("app", new TokenInValidEvent((BaseResponse) body));
        }
    }

    static final class TokenCallAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> adapter;

        @SuppressWarnings("unchecked")
        TokenCallAdapter(CallAdapter<?, ?> adapter) {
            // Unchecked cast: R is only a name here, so the wrapper answers and adapts exactly as
            // the delegate does.
            this.adapter = (CallAdapter<R, ?>) adapter;
        }

        @Override
        public Type responseType() {
            return adapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = adapter.adapt(call);
            // Only an rx.Observable gets the check; a Single, a Completable or anything else goes
            // out untouched.
            if (adapted instanceof Observable) {
                // doOnNext runs before the subscriber's onNext and does not change the item.
                return ((Observable<?>) adapted).doOnNext(TokenRxJavaCallAdapterFactory::checkToken);
            }
            return adapted;
        }
    }
}
