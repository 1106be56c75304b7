// Stand-in for the Getui push SDK's GTCmdMessage (com.igexin, not served by any registry): the
// result of an SDK command; the app reads none of it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
