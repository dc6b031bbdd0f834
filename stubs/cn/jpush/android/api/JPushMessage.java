/*
 * Stand-in for JPush's JPushMessage (push service not rebuilt): the app's receiver only logs it.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
