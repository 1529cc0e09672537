/*
 * Holds the server roots as mutable statics that are read when each request is built, so
 * setBaseUrl redirects every later request; all four start from the same value.
 */
package com.melnelio.dwjx.base;

/**
 * Server addresses. The base URL is a setting: the system property "dwjx.base_url" when set
 * (a test or the start command sets it), else the local stand-in server.
 */
public class ApiConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8686/";

    /** Root of the API; commands such as "user.php?mod=login" resolve against it. */
    public static String BASE_URL = System.getProperty("dwjx.base_url", DEFAULT_BASE_URL);

    /**
     * baseUrl mirrors BASE_URL, and setBaseUrl keeps the two equal.
     */
    public static String baseUrl = BASE_URL;

    /** Root that relative web page paths are appended to. */
    public static String WEB_BASE_URL = BASE_URL;

    /** Root that relative image paths are appended to. */
    public static String IMAGE_BASE_URL = BASE_URL;

    /** Size limit of the web view application cache. */
    public static final long APP_CACHE_MAX_SIZE = 8 * 1024 * 1024;

    /** Points every address at another server root (ends with '/'). */
    public static void setBaseUrl(String url) {
        // All four roots get the same url. Without a trailing '/', the last path segment of the
        // root is replaced when a relative command is resolved against it.
        BASE_URL = url;
        baseUrl = url;
        WEB_BASE_URL = url;
        IMAGE_BASE_URL = url;
    }
}
