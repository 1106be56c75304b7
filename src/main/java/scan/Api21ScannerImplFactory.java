/*
 * Builds Api21ScannerImpl instances for the javax.inject Provider contract from four dependency
 * providers. It lives in the same package, so it can call the scanner's package-private
 * constructor.
 */
package scan;

import ble.BleAdapter;
import javax.inject.Provider;

public final class Api21ScannerImplFactory implements Provider<Api21ScannerImpl> {
  private final Provider<BleAdapter> bleClientProvider;
  private final Provider<ScanStrategy> strategyProvider;
  private final Provider<ScanTransformers> transformersProvider;
  private final Provider<ScanCallbacks> callbacksProvider;

  public Api21ScannerImplFactory(
      Provider<BleAdapter> bleClientProvider,
      Provider<ScanStrategy> strategyProvider,
      Provider<ScanTransformers> transformersProvider,
      Provider<ScanCallbacks> callbacksProvider) {
    this.bleClientProvider = bleClientProvider;
    this.strategyProvider = strategyProvider;
    this.transformersProvider = transformersProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public Api21ScannerImpl get() {
    // Every call asks each provider again and builds a new scanner. Any reuse of the dependencies
    // depends on the providers, because nothing is cached here.
    return new Api21ScannerImpl(bleClientProvider.get(), strategyProvider.get(), transformersProvider.get(), callbacksProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it only gives a static entry point with the same four
   * providers.
   */
  public static Api21ScannerImplFactory create(Provider<BleAdapter> bleClientProvider,
      Provider<ScanStrategy> strategyProvider,
      Provider<ScanTransformers> transformersProvider,
      Provider<ScanCallbacks> callbacksProvider) {
    return new Api21ScannerImplFactory(bleClientProvider, strategyProvider, transformersProvider, callbacksProvider);
  }
}
