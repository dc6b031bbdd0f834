/*
 * String helpers for building request URLs.
 */
package com.prirato.sect.util;

import com.prirato.sect.api.SectApi;

public class UrlBuilder {
    /**
     * Appends the api domain and then subUrl to the given builder and returns the result. The
     * builder itself is changed, so reusing it repeats the domain.
     */
    public static String buildUrl(StringBuilder url, String subUrl) {
        url.append(SectApi.getApiDomain());
        url.append(subUrl);
        return url.toString();
    }

    /**
     * Appends version, separator and path in that order, e.g. (sb, 2, '/', "x") adds "2/x".
     */
    public static StringBuilder appendValues(StringBuilder stringBuilder, int apiVersion, char split, String apiPath) {
        stringBuilder.append(apiVersion);
        stringBuilder.append(split);
        stringBuilder.append(apiPath);
        return stringBuilder;
    }
}
