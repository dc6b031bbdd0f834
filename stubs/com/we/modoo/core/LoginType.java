/*
 * Stand-in for the sign-in SDK's (com.we.modoo) login types.
 */
package com.we.modoo.core;

public enum LoginType {
    Wechat
}
