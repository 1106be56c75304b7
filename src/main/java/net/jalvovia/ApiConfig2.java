/*
 * Holds the base URL as a public, non-final, reassignable static string.
 */
package net.jalvovia;

public class ApiConfig2 {


    public static String BASE_URL = "https://api.service.example:9083/";
}
