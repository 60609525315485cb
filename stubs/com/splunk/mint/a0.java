package com.splunk.mint;

/**
 * Stand-in for the Splunk Mint crash and usage reporting service (not served here): only its
 * switch for informational log output, read by analytics.Logger. Nothing is reported anywhere.
 */
public class a0 {
    /**
     * Whether informational messages are written; off unless a caller turns it on.
     */
    public static boolean a_4 = false;
}
