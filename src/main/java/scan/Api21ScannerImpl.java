/*
 * Runs a scan through Api21ScanOperation on API 21 and above, and passes each result stream
 * through one callback transformer chosen from the settings. The client, strategy, callbacks and
 * transformers come in through the constructor and are reused for every scan call.
 */
package scan;

import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.polidea.rxandroidble.scan.ScanFilter;
import com.polidea.rxandroidble.scan.ScanSettings;

import ble.BleAdapter;
import operation.Api21ScanOperation;
import rx.Observable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Api21ScannerImpl implements Scanner {

    private final BleAdapter bleClient;

    private final ScanStrategy scanStrategy;

    private final ScanCallbacks callbacks;

    private final ScanTransformers transformers;

    Api21ScannerImpl(final BleAdapter bleClient, ScanStrategy scanStrategy, ScanTransformers transformers, ScanCallbacks callbacks) {
        this.bleClient = bleClient;
        this.scanStrategy = scanStrategy;
        this.transformers = transformers;
        this.callbacks = callbacks;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public ScanOperation scan(final ScanSettings settings, ScanFilter... filters) {
        // Chosen once per scan call, before the operation exists, so every subscriber of this
        // ScanOperation gets the same transformer.
        final Observable.Transformer<ScanResult2, ScanResult2> transformer = transformers.callbackTransformer(settings.a());
        // The filters are wrapped in ScanFilters and the last argument is null.
        // DefaultFilterScanner does the opposite: an empty ScanFilters plus a raw array.
        return new ScanOperation(
                new Api21ScanOperation(bleClient, scanStrategy, callbacks, settings, new ScanFilters(filters), null),
                new Observable.Transformer<ScanResult2, ScanResult2>() {
                    @Override
                    public Observable<ScanResult2> call(Observable<ScanResult2> rxScanResultObservable) {
                        // Adds only the callback stage. No mode transformer is applied, unlike
                        // ScannerImpl.
                        return rxScanResultObservable.compose(transformer);
                    }
                }
        );
    }
}
