/*
 * Builds ScannerImpl instances for the javax.inject Provider contract from client, strategy and
 * transformer providers.
 */
package scan;

import ble.BleAdapter;
import javax.inject.Provider;

public final class ScannerImplFactory implements Provider<ScannerImpl> {
  private final Provider<BleAdapter> bleClientProvider;
  private final Provider<ScanStrategy> strategyProvider;
  private final Provider<ScanTransformers> transformersProvider;

  public ScannerImplFactory(
      Provider<BleAdapter> bleClientProvider,
      Provider<ScanStrategy> strategyProvider,
      Provider<ScanTransformers> transformersProvider) {
    this.bleClientProvider = bleClientProvider;
    this.strategyProvider = strategyProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ScannerImpl get() {
    // Each call fetches all three dependencies again and returns a new scanner; nothing is held
    // between calls.
    return new ScannerImpl(bleClientProvider.get(), strategyProvider.get(), transformersProvider.get());
  }

  /**
   * Only wraps the constructor in a static method.
   */
  public static ScannerImplFactory create(Provider<BleAdapter> bleClientProvider,
      Provider<ScanStrategy> strategyProvider,
      Provider<ScanTransformers> transformersProvider) {
    return new ScannerImplFactory(bleClientProvider, strategyProvider, transformersProvider);
  }
}
