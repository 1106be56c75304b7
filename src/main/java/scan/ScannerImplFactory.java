package scan;

import ble.BleAdapter;
import inject.InstanceProvider;

/**
 * Builds a new ScannerImpl on every get() and asks each provider again on each call. Whether
 * instances are shared depends on those providers.
 */
public final class ScannerImplFactory implements InstanceProvider<ScannerImpl> {
  private final InstanceProvider<BleAdapter> bleClientProvider;
  private final InstanceProvider<ScanStrategy> strategyProvider;
  private final InstanceProvider<ScanTransformers> transformersProvider;

  public ScannerImplFactory(
      InstanceProvider<BleAdapter> bleClientProvider,
      InstanceProvider<ScanStrategy> strategyProvider,
      InstanceProvider<ScanTransformers> transformersProvider) {
    this.bleClientProvider = bleClientProvider;
    this.strategyProvider = strategyProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ScannerImpl get() {
    return new ScannerImpl(bleClientProvider.get(), strategyProvider.get(), transformersProvider.get());
  }

  public static ScannerImplFactory create(InstanceProvider<BleAdapter> bleClientProvider,
      InstanceProvider<ScanStrategy> strategyProvider,
      InstanceProvider<ScanTransformers> transformersProvider) {
    // Same as calling the constructor.
    return new ScannerImplFactory(bleClientProvider, strategyProvider, transformersProvider);
  }
}
