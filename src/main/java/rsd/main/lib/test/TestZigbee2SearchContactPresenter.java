/*
 * Simulates a Zigbee device search with a CountDownTimer. startSearch cancels any running timer,
 * starts a fresh one and tells the view the search length in seconds. Each one-second tick then
 * sends a countdown and an eased progress value, and the finish callback reports completion with a
 * null result.
 */
package rsd.main.lib.test;

import android.os.CountDownTimer;

import rsd.main.lib.gateway.zigbee.contact.Zigbee2SearchContact;

public class TestZigbee2SearchContactPresenter implements Zigbee2SearchContact.Presenter {
    private Zigbee2SearchContact.View view;
    private CountDownTimer timer;
    private final static int START_PROGRESS = 10;
    private final static int MAX_PROGRESS = 100;
    private final static int TOTAL_MILLIS = 60 * 1000;
    /**
     * The extra 500 ms makes the first tick land at or above 60000 ms, so the start progress of 10
     * is only sent from the second tick onward.
     */
    private final static int TOTAL_MILLIS_SAFE = TOTAL_MILLIS + 500;

    public TestZigbee2SearchContactPresenter(Zigbee2SearchContact.View view) {
        this.view = view;
    }

    @Override
    public void startSearch() {
        stopSearch();

        timer = new CountDownTimer(TOTAL_MILLIS_SAFE, 1000) {
            boolean first = true;

            @Override
            public void onTick(long millisUntilFinished) {
                view.onSearchCountDown((int) (millisUntilFinished / 1000));
                if (first) {
                    if (millisUntilFinished < TOTAL_MILLIS) {
                        first = false;
                        view.onSearchProgress(START_PROGRESS);
                    }
                } else {
                    // Elapsed ms is mapped onto 0..90, eased with a quarter sine wave, then
                    // shifted up by 10. For example, 32500 ms left gives et 28000 and
                    // offsetProgress 90*28000/60000 = 42; sin(42π/180) ≈ 0.669 gives 60, so
                    // progress 70. Only multiples of 6 send an update.
                    int et = (int) (TOTAL_MILLIS_SAFE - millisUntilFinished);
                    int offset = MAX_PROGRESS * 9 / 10;
                    int offsetProgress = offset * et / TOTAL_MILLIS;
                    if (offsetProgress >= offset) {
                        view.onSearchProgress(MAX_PROGRESS);
                    } else {
                        if (offsetProgress % 6 == 0) {
                            double rad = offsetProgress * Math.PI / (offset * 2);
                            double sin = Math.sin(rad);
                            int newProgress = (int) (sin * offset) + START_PROGRESS;
                            view.onSearchProgress(newProgress);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                view.onSearchComplete(null);
            }
        };
        timer.start();

        view.onSearchStart(TOTAL_MILLIS / 1000);
    }

    @Override
    public void stopSearch() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
