/*
 * Contract for turning one source string into a resolved string.
 */
package com.duapps.ad.videocache;

/**
 * 字符解析
 */
public interface StringResolver {
    public String resolve(String sourceString);
}
