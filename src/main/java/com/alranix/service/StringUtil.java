/*
 * Null and the zero-length string both count as empty; a string of whitespace does not.
 */
package com.alranix.service;

public class StringUtil {

    public static boolean isStringEmpty(String str){
        if(str == null || "".equals(str)){
            return true;
        }else {
            return false;
        }
    }
}
