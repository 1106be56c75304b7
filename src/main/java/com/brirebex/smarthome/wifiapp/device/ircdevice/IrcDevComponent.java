/*
 * Wires presenters into the infrared device screens by hand: a builder collects an IrcDevModule
 * and an AppComponent2, build() creates the component, and each inject call builds a new
 * IrcDevPresenter and stores it on the target through that target's members-injector helper. The
 * module supplies the view and the device id. The app component supplies the application and both
 * cached API services. Every target gets its own presenter, so injected screens never share
 * presenter state; they share only the static device list kept in IrcDevListContract.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.gatewayclock.InfraredDetailsFragment;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.InfraredDetailsFragmentInjector;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment_MembersInjector;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrDevMatchBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrDevMatchBaseFragmentInjector;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

import app.ir.IrViewHandler;

import app.meldador.MeldaDorPresenter;
import app.meldador.MeldaDorPresenter_MembersInjector;

/**
 * 成员注入和片段注入的中间桥梁
 */
public final class IrcDevComponent implements IrViewHandler {

    /**
     * Both fields are copied once from the builder in initialize, and build() has already checked
     * that neither is null.
     */
    private IrcDevModule module;
    private AppComponent2 appComponent;

    private IrcDevComponent(IrcDevComponentBuilder b) {
        this.initialize(b);
    }

    public static IrcDevComponentBuilder builder() {
        return new IrcDevComponentBuilder();
    }

    private MeldaDorPresenter injectTarget(MeldaDorPresenter instance) {
        // The MeldaDorPresenter gets an IrcDevPresenter as its model.
        MeldaDorPresenter_MembersInjector.injectModel(instance, this.createPresenter());
        return instance;
    }

    private InfraredDetailsFragment injectInfraredDetails2(InfraredDetailsFragment instance) {
        InfraredDetailsFragmentInjector.injectPresenter(instance, this.createPresenter());
        return instance;
    }

    private IrControlBaseFragment injectIrControl2(IrControlBaseFragment instance) {
        IrControlBaseFragment_MembersInjector.injectV(instance, this.createPresenter());
        return instance;
    }

    private IrDevMatchBaseFragment injectIrMatch(IrDevMatchBaseFragment instance) {
        IrDevMatchBaseFragmentInjector.injectDependency(instance, this.createPresenter());
        return instance;
    }

    private IrcDevListActivity injectListActivity(IrcDevListActivity instance) {
        IrcDevListActivityMembersInjector.injectPresenter(instance, this.createPresenter());
        return instance;
    }

    /**
     * Reads the builder's fields once, so changes made to the builder after build() do not reach a
     * component that already exists.
     */
    private void initialize(IrcDevComponentBuilder b) {
        this.module = IrcDevComponentBuilder.getModule(b);
        this.appComponent = IrcDevComponentBuilder.getAppComponent(b);
    }

    /**
     * Runs once per injection, so each target receives its own presenter. The view comes from the
     * module through IrcDevModuleProvideViewFactory, which throws if the module holds no view.
     * Each app-component service is null-checked the same way. The module's primitive long id is
     * boxed to the presenter's Long, so a module made with the view-only constructor passes 0.
     */
    private IrcDevPresenter createPresenter() {
        return new IrcDevPresenter(IrcDevModuleProvideViewFactory.provideView(this.module),
                Preconditions.checkNotNull(this.appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"),
                this.module.getDeviceId(),
                Preconditions.checkNotNull(this.appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * 供外部调用注入presenter的中间桥梁,相当中间人
     */
    @Override
    public void injectIrcDevList(IrcDevListActivity activity) {
        injectListActivity(activity);
    }

    /**
     * 供外部调用注入presenter的中间桥梁,相当中间人
     */
    @Override
    public void injectIrDevMatch(IrDevMatchBaseFragment fragment) {
        injectIrMatch(fragment);
    }

    /**
     * 供外部调用注入presenter的中间桥梁,相当中间人
     */
    @Override
    public void injectInfraredDetails(InfraredDetailsFragment fragment) {
        injectInfraredDetails2(fragment);
    }

    /**
     * 供外部调用注入presenter的中间桥梁,相当中间人
     */
    @Override
    public void injectIrControl(IrControlBaseFragment fragment) {
        injectIrControl2(fragment);
    }

    /**
     * 供外部调用注入presenter的中间桥梁,相当中间人
     */
    @Override
    public void injectIrList(MeldaDorPresenter presenter) {
        this.injectTarget(presenter);
    }

    /**
     * Both module and appComponent must be set before build(). The setters reject null at once
     * with a NullPointerException. build() checks module first, then appComponent, and throws
     * IllegalStateException naming whichever one is still missing.
     */
    public static final class IrcDevComponentBuilder {
        private IrcDevModule module;
        private AppComponent2 appComponent;

        public IrViewHandler build() {
            if (this.module == null) {
                throw new IllegalStateException(IrcDevModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            } else {
                return new IrcDevComponent(this);
            }
        }

        /**
         * These static accessors let the enclosing component read the private builder fields
         * during initialize.
         */
        static AppComponent2 getAppComponent(IrcDevComponentBuilder b) {
            return b.appComponent;
        }

        static IrcDevModule getModule(IrcDevComponentBuilder b) {
            return b.module;
        }

        /**
         * Private, so builders come only from IrcDevComponent.builder().
         */
        private IrcDevComponentBuilder() {
        }

        public IrcDevComponentBuilder appComponent(AppComponent2 component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public IrcDevComponentBuilder module(IrcDevModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
