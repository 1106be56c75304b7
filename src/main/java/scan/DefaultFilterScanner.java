/*
 * Runs API 21 scans that pass filters to Api21ScanOperation as a raw array, substituting a default
 * filter when none are given unless the settings call for none. Results are returned
 * untransformed, so this scanner needs no ScanTransformers.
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
public class DefaultFilterScanner implements Scanner {

    private final BleAdapter bleClient;

    private final ScanStrategy scanStrategy;

    private final ScanCallbacks callbacks;

    DefaultFilterScanner(BleAdapter bleClient, ScanStrategy scanStrategy, ScanCallbacks callbacks) {
        this.bleClient = bleClient;
        this.scanStrategy = scanStrategy;
        this.callbacks = callbacks;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public ScanOperation scan(final ScanSettings settings, ScanFilter... filters) {
        // without filters, a default filter is used unless settings.a() is 1
        ScanFilter[] appliedFilters = settings.a() == 1 || filters.length != 0
                ? filters
                : new ScanFilter[]{ScanFilter.b()};
        // Example: with no filters and settings.a() returning 0 the array becomes
        // {ScanFilter.b()}. With a() returning 1 the empty array is kept. Any filters that are
        // passed are used exactly as given, and the ScanFilters wrapper is left empty.
        return new ScanOperation(
                new Api21ScanOperation(bleClient, scanStrategy, callbacks, settings, new ScanFilters(), appliedFilters),
                new Observable.Transformer<ScanResult2, ScanResult2>() {
                    @Override
                    public Observable<ScanResult2> call(Observable<ScanResult2> rxScanResultObservable) {
                        // The identity transform. Results pass straight through with no callback
                        // or mode stage.
                        return rxScanResultObservable;
                    }
                }
        );
    }
}
