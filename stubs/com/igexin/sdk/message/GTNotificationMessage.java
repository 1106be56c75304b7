// Stand-in for the Getui push SDK's GTNotificationMessage (com.igexin, not served by any
// registry): a notification the SDK showed; the app reads none of it.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
