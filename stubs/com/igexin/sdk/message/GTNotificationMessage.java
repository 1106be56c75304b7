// Stand-in for the Getui push SDK's notification message (com.igexin); the app reads nothing from it.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
