// Stand-in for the Fragmentation library's ExtraTransaction (not served by any
// registry). The app only hands it on; no member of it is called.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
}
