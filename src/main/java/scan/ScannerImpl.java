/*
 * Runs scans through LegacyScanOperation with no API-level annotation. Results pass through two
 * transformers picked from the settings: the mode stage first, then the callback stage. The
 * settings only select those transformers and are not passed to the operation, which receives the
 * client, the strategy and the wrapped filters.
 */
package scan;

import androidx.annotation.RestrictTo;

import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanSettings;

import ble.BleAdapter;
import operation.LegacyScanOperation;
import rx.Observable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ScannerImpl implements Scanner {

    private final BleAdapter bleClient;

    private final ScanStrategy scanStrategy;

    private final ScanTransformers transformers;

    ScannerImpl(BleAdapter bleClient, ScanStrategy scanStrategy, ScanTransformers transformers) {
        this.bleClient = bleClient;
        this.scanStrategy = scanStrategy;
        this.transformers = transformers;
    }

    @Override
    public ScanOperation scan(final ScanSettings settings, ScanFilter... filters) {
        // Both transformers are resolved once per scan call, from settings.e() and settings.a(),
        // before the operation is created.
        final Observable.Transformer<ScanResult2, ScanResult2> firstTransformer = transformers.modeTransformer(settings.e());
        final Observable.Transformer<ScanResult2, ScanResult2> secondTransformer = transformers.callbackTransformer(settings.a());
        // Unlike the API 21 scanners, no ScanCallbacks are passed; only the client, strategy and
        // wrapped filters go in.
        return new ScanOperation(
                new LegacyScanOperation(bleClient, scanStrategy, new ScanFilters(filters)),
                new Observable.Transformer<ScanResult2, ScanResult2>() {
                    @Override
                    public Observable<ScanResult2> call(Observable<ScanResult2> rxScanResultObservable) {
                        // The mode stage runs before the callback stage. Swapping the two compose
                        // calls would change which results the callback stage sees.
                        return rxScanResultObservable
                                .compose(firstTransformer)
                                .compose(secondTransformer);
                    }
                }
        );
    }
}
