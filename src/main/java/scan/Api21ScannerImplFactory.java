package scan;

import ble.BleAdapter;
import inject.InstanceProvider;

/**
 * Builds a new Api21ScannerImpl on every get(), asking all four providers again on each call.
 */
public final class Api21ScannerImplFactory implements InstanceProvider<Api21ScannerImpl> {
  private final InstanceProvider<BleAdapter> bleClientProvider;
  private final InstanceProvider<ScanStrategy> strategyProvider;
  private final InstanceProvider<ScanTransformers> transformersProvider;
  private final InstanceProvider<ScanCallbacks> callbacksProvider;

  public Api21ScannerImplFactory(
      InstanceProvider<BleAdapter> bleClientProvider,
      InstanceProvider<ScanStrategy> strategyProvider,
      InstanceProvider<ScanTransformers> transformersProvider,
      InstanceProvider<ScanCallbacks> callbacksProvider) {
    this.bleClientProvider = bleClientProvider;
    this.strategyProvider = strategyProvider;
    this.transformersProvider = transformersProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public Api21ScannerImpl get() {
    // The argument order is not the field order. Transformers come before callbacks, matching the
    // Api21ScannerImpl constructor.
    return new Api21ScannerImpl(bleClientProvider.get(), strategyProvider.get(), transformersProvider.get(), callbacksProvider.get());
  }

  public static Api21ScannerImplFactory create(InstanceProvider<BleAdapter> bleClientProvider,
      InstanceProvider<ScanStrategy> strategyProvider,
      InstanceProvider<ScanTransformers> transformersProvider,
      InstanceProvider<ScanCallbacks> callbacksProvider) {
    return new Api21ScannerImplFactory(bleClientProvider, strategyProvider, transformersProvider, callbacksProvider);
  }
}
