/*
 * Supplies AppManager instances built from an AppModule's application, making a new one on each
 * get() call.
 */
package di;

import app.di.AppModule;
import dagger.internal.Factory;

/**
 * get() builds an AppManager for the module's application.
 */
public final class AppManagerFactory implements Factory<AppManager> {
    private final AppModule module;

    public AppManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppManager get() {
        return new AppManager(module.getAppApplication());
    }

    /**
     * Static entry point that gives the same result as calling the constructor.
     */
    public static AppManagerFactory create(AppModule module) {
        return new AppManagerFactory(module);
    }
}
