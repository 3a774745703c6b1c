// Stand-in for the BSZ bank SDK's settings holder: only the "initialized" flag the gateway resets before each request.
package com.bsz.becp.signature;

/**
 * The real SDK keeps its signing settings here; they are not rebuilt (the stand-in SDK does not sign).
 */
public class BSZBCEPSetting {
    /** Set by BSZBECPClient.initialize once the config file has been read. */
    public static boolean isAPIInitialize;
}
