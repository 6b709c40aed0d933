/*
 * version holds the part of "CW-1.2.0" after the hyphen, which is "1.2.0".
 */
package com.duapps.ad;

public interface SdkInfo {
    String version = "CW-1.2.0".split("-")[1];
}
