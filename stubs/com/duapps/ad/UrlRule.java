package com.duapps.ad;

import java.util.List;

/** Stand-in for the DU Ad Platform SDK's UrlRule (not in the repository): the rewrite state of one URL, called members only. */
public class UrlRule {
    public String hostname;
    public String param;
    public String paramType;
    public List<String> queryKeys;
    public final String key;
    public boolean matched;
    public boolean modified;

    public UrlRule(String hostname, String param, String paramType, List<String> queryKeys, String key) {
        this.hostname = hostname;
        this.param = param;
        this.paramType = paramType;
        this.queryKeys = queryKeys;
        this.key = key;
    }
}
