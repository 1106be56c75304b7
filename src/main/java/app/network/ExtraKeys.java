/*
 * Holds the intent extra key under which the device service URL is passed.
 */
package app.network;

public class ExtraKeys {

    public static String SERVICE_URL_KEY = "service_url";

}
