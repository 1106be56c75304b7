/*
 * Wraps a Glide RequestManager so callers build an image request step by step and start it with
 * into. The wrapper and each Request it makes hold the same manager, and options gather in the
 * Request until into applies them.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide: with(...) takes the request manager of a context or fragment (so
 * loads follow its lifecycle), load(...) starts a request whose options are set in a chain and
 * which runs at into(...).
 */
public final class ImageLoaderManager {

    /**
     * Every Request made here uses this manager, so pausing or resuming here covers the loads
     * started through them.
     */
    private final RequestManager manager;

    private ImageLoaderManager(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoaderManager with(Context context) {
        return new ImageLoaderManager(Glide.with(context));
    }

    public static ImageLoaderManager with(Fragment fragment) {
        return new ImageLoaderManager(Glide.with(fragment));
    }

    public Request load(Object model) {
        return new Request(manager, model);
    }

    public void pauseRequests() {
        manager.pauseRequests();
    }

    public void resumeRequests() {
        manager.resumeRequests();
    }

    public static final class Request {

        private final RequestManager manager;
        private final Object model;
        /**
         * Starts as Glide's default options; each chain call stores the options it returns, so the
         * calls combine in the order made.
         */
        private RequestOptions options = new RequestOptions();
        /**
         * Read only at into to pick which Glide builder the request takes; false keeps Glide's
         * default drawable load.
         */
        private boolean asBitmap;

        Request(RequestManager manager, Object model) {
            this.manager = manager;
            this.model = model;
        }

        /**
         * The loader's default options: Glide's own (kept for the callers that ask for them).
         */
        public Request applyOptions() {
            options = options.apply(new RequestOptions());
            return this;
        }

        public Request asBitmap() {
            asBitmap = true;
            return this;
        }

        public Request placeholder(int resId) {
            options = options.placeholder(resId);
            return this;
        }

        public Request placeholder(Drawable drawable) {
            options = options.placeholder(drawable);
            return this;
        }

        public Request error(int resId) {
            options = options.error(resId);
            return this;
        }

        /**
         * Width and height in pixels that the image is resized to before display.
         */
        public Request override(int width, int height) {
            options = options.override(width, height);
            return this;
        }

        public Request centerCrop() {
            options = options.centerCrop();
            return this;
        }

        public Request circleCrop() {
            options = options.circleCrop();
            return this;
        }

        /**
         * Nothing loads until this is called; the options gathered so far go with the request, and
         * its lifecycle is the one taken in with(...).
         */
        public void into(ImageView view) {
            if (asBitmap) {
                // In Glide's builder asBitmap has to come before load, which is why the flag is
                // stored and read only here.
                manager.asBitmap().load(model).apply(options).into(view);
            } else {
                manager.load(model).apply(options).into(view);
            }
        }
    }
}
