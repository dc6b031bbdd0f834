/*
 * Stand-in for the Mintegral SDK's constants (the ad service is not rebuilt).
 */
package com.mbridge.msdk;

public class MBridgeConstans {
    /** Property key of the placement id in a handler's properties. */
    public static final String PLACEMENT_ID = "placement_id";
    public static boolean DEBUG;
}
