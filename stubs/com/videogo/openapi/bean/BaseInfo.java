// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). The SDK's common request parameters; none is known
// from the callers, so it adds none.
package com.videogo.openapi.bean;

public class BaseInfo {
}
