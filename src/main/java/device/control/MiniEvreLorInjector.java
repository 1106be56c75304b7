/*
 * Completes a MiniEvreLor by running its setupListeners on the given instance.
 */
package device.control;

public final class MiniEvreLorInjector implements kf.b_2<MiniEvreLor> {

    public static void inject(MiniEvreLor miniEvreLor) {

        miniEvreLor.setupListeners();
    }
}
