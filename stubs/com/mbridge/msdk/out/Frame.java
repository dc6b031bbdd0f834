/*
 * Stand-in for the Mintegral SDK's frame of campaigns (the ad service is not rebuilt); the
 * stand-in loads no frames, the type only names what onAdFramesLoaded would carry.
 */
package com.mbridge.msdk.out;

public class Frame {
}
