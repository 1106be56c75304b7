/*
 * Builds DefaultFilterScanner instances for the javax.inject Provider contract from three
 * dependency providers, with no transformers.
 */
package scan;

import ble.BleAdapter;
import javax.inject.Provider;

public final class DefaultFilterScannerFactory implements Provider<DefaultFilterScanner> {
  private final Provider<BleAdapter> bleClientProvider;
  private final Provider<ScanStrategy> strategyProvider;
  private final Provider<ScanCallbacks> callbacksProvider;

  public DefaultFilterScannerFactory(
      Provider<BleAdapter> bleClientProvider,
      Provider<ScanStrategy> strategyProvider,
      Provider<ScanCallbacks> callbacksProvider) {
    this.bleClientProvider = bleClientProvider;
    this.strategyProvider = strategyProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public DefaultFilterScanner get() {
    // Every call pulls fresh values from the three providers and constructs a new scanner.
    return new DefaultFilterScanner(bleClientProvider.get(), strategyProvider.get(), callbacksProvider.get());
  }

  /**
   * Gives the same result as the public constructor, offered as a static method.
   */
  public static DefaultFilterScannerFactory create(Provider<BleAdapter> bleClientProvider,
      Provider<ScanStrategy> strategyProvider,
      Provider<ScanCallbacks> callbacksProvider) {
    return new DefaultFilterScannerFactory(bleClientProvider, strategyProvider, callbacksProvider);
  }
}
