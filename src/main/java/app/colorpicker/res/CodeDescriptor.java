/*
 * Stores a code with the label and bit array that EventPoster.labelFor and bitsFor return for it,
 * looked up once in the constructor.
 */
package app.colorpicker.res;

public class CodeDescriptor {

    private int code;
    private String label;
    private int bits[];

    public CodeDescriptor(int code) {
        this.code = code;
        this.label = EventPoster.labelFor(code);
        this.bits = EventPoster.bitsFor(code);
    }
}
