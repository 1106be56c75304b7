// Stand-in for the Fragmentation library's ExtraTransaction (me.yokeyword, not served by any
// registry). The app only hands it on; no member of it is called.
package fragmentation;

public class ExtraTransaction {
}
