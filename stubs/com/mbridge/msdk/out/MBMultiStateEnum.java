/*
 * Stand-in for the Mintegral SDK's on/off setting (the ad service is not rebuilt).
 */
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    negative
}
