/*
 * Stand-in for ByteDance's JProtect annotation, which marks code for its protection tools.
 */
package com.bytedance;

public @interface JProtect {
}
