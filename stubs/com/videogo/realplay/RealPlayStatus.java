// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt).
// The play states.
package com.videogo.realplay;

public class RealPlayStatus {
}
