package scan;

import ble.BleAdapter;
import inject.InstanceProvider;

/**
 * Builds a new DefaultFilterScanner on every get(). Unlike the other scanner factories, it takes
 * no ScanTransformers provider.
 */
public final class DefaultFilterScannerFactory implements InstanceProvider<DefaultFilterScanner> {
  private final InstanceProvider<BleAdapter> bleClientProvider;
  private final InstanceProvider<ScanStrategy> strategyProvider;
  private final InstanceProvider<ScanCallbacks> callbacksProvider;

  public DefaultFilterScannerFactory(
      InstanceProvider<BleAdapter> bleClientProvider,
      InstanceProvider<ScanStrategy> strategyProvider,
      InstanceProvider<ScanCallbacks> callbacksProvider) {
    this.bleClientProvider = bleClientProvider;
    this.strategyProvider = strategyProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public DefaultFilterScanner get() {
    return new DefaultFilterScanner(bleClientProvider.get(), strategyProvider.get(), callbacksProvider.get());
  }

  public static DefaultFilterScannerFactory create(InstanceProvider<BleAdapter> bleClientProvider,
      InstanceProvider<ScanStrategy> strategyProvider,
      InstanceProvider<ScanCallbacks> callbacksProvider) {
    // Same as calling the constructor.
    return new DefaultFilterScannerFactory(bleClientProvider, strategyProvider, callbacksProvider);
  }
}
