/*
 * Rewrites a URL's query parameters by rules that come either as an encoded argument or as an
 * encrypted stored config. Each rule string has the form pattern@key=placeholder@key=placeholder.
 * The first rule whose regex matches the whole URL is applied. Placeholders become the advertising
 * ID, the Android ID, or their MD5 or SHA-1 hashes, and {null} removes the parameter. A per-URL
 * UrlRule in urlRules records matched and modified flags and which parameter received an
 * identifier. getExgUrl is synchronized, and the originalUrl field carries the input URL to the
 * helpers for rule lookup.
 */
package com.duapps.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class ExgUrlManager {
   private static final String TAG = "j";
    /**
     * Created lazily under the class lock.
     */
    private static ExgUrlManager instance = null;
    /**
     * Insertion-ordered map of per-URL rule state, read and written by the helpers below.
     */
    private LinkedHashMap<String, UrlRule> urlRules = new LinkedHashMap<String, UrlRule>();
    private Context context;
    /**
     * Set by each getExgUrl call and used by the helpers to find that URL's rule.
     */
    private String originalUrl;
    /**
     * Filled asynchronously by the constructor; gaid placeholders get null until that read
     * finishes, or if no ID is available.
     */
    private String advertisingId;

    /**
     * Only the context passed on the first call is kept; later contexts are ignored.
     */
    public static ExgUrlManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExgUrlManager.class) {
                if (instance == null) {
                    instance = new ExgUrlManager(context);
                }
            }
        }
        return instance;
    }

    private ExgUrlManager(Context c) {
        context = c;

        // The ID read runs on the pool, because AdvertisingIdReader blocks and throws on the main
        // thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                advertisingId = AdvertisingIdReader.getAdvertisingId(context);
            }
        });
    }

    private synchronized void putRule(String originalUrl, UrlRule urlRule) {
        // Skips the insert when an entry already exists under that URL, so earlier state for the
        // same URL is kept.
        if (!urlRules.containsKey(originalUrl)) {
            urlRules.put(urlRule.key, urlRule);
        }
    }

    private synchronized UrlRule getRule(String key) {
        if (urlRules != null && urlRules.containsKey(key)) {
            return urlRules.get(key);
        }
        return null;
    }

    /**
     * Empty or null input is returned unchanged.
     */
    public final synchronized String getExgUrl(String url, String ruleString) {
        try {
            if (TextUtils.isEmpty(url)) {
                return url;
            }

            // Must be set before putRule and the helpers, which all look the rule up by this
            // field.
            originalUrl = url;
            ArrayList<String> queryKeys = new ArrayList<>();
            putRule(originalUrl, new UrlRule("", "", "", queryKeys, url));

            String rules = "";
            // A rule string passed in takes precedence: it is decoded, while the stored config is
            // decrypted; with neither, the URL comes back unchanged.
            if (TextUtils.isEmpty(ruleString)) {
                String encryptrules = AdCacheConfig.getRuleConfig(context);
                if (TextUtils.isEmpty(encryptrules)) {
                    return url;
                }
                rules =  CommonUtils.decrypt(encryptrules);
            } else {
                rules = CommonUtils.decode(ruleString);
            }
            if (!TextUtils.isEmpty(rules)) {
                return applyRules(url, rules);
            }
        } catch (Exception e) {
            // Any failure falls through to returning the input URL.
            StringBuilder builder = new StringBuilder();
            builder.append("getExgUrl exception:");
            builder.append(e.getMessage());
        }
        return url;
    }

    private String applyRules(String url, String rules) {
        try {
            // Rules are a JSON array of strings; a non-string element throws ClassCastException,
            // which lands in the catch and returns the input URL.
            JSONArray jsonArray = new JSONArray(rules);
            StringBuilder builder = new StringBuilder();
            builder.append(jsonArray.length());
            builder.append("长度");
            for (int i = 0; i < jsonArray.length(); i++) {
                builder = new StringBuilder();
                builder.append("jsonArray.length():");
                builder.append(jsonArray.length());
                builder.append(",i:");
                builder.append(i);
                // Each rule is tried against the input URL, not against an earlier rule's result.
                String result = applyParamRules(url, (String) jsonArray.get(i));
                // The first rule that matched wins, and its rewritten URL is returned; if none
                // match, the input URL is returned.
                boolean isMactchUrl = getRule(originalUrl).matched;
                if (isMactchUrl) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToolboxLog.logError(TAG, "解析失败:" + e.getMessage());
        }
        return url;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private String applyParamRules(String url, String rule) {
        StringBuilder builder;
        try {
            // Rules without the '@' separator are skipped.
            if (TextUtils.isEmpty(rule) || !rule.contains("@")) {
                return url;
            }
            String[] split = rule.split("@");
            if (split == null || split.length <= 0) {
                return url;
            }
            //原始域名，待匹配域名的
            String hostname = split[0];
            UrlRule urlRule = getRule(originalUrl);
            if (urlRule == null) {
                return url;
            }
            boolean isMactchUrl = url.matches(hostname);
            // Overwritten by each rule tried, so applyRules reads this rule's result right after
            // the call.
            urlRule.matched = isMactchUrl;
            builder = new StringBuilder();
            builder.append("isMatchUrl:");
            builder.append(isMactchUrl);
            if (!isMactchUrl) {
                return url;
            }
            //此时是匹配正则，清空原来参数规则
            UrlRule rule1 = urlRules.get(url);
            if (rule1.queryKeys != null && rule1.queryKeys.size() > 0) {
                rule1.queryKeys.clear();
            }
            rule1.hostname = hostname;
            builder = new StringBuilder();
            builder.append("exg_hostname:");
            builder.append(rule1.hostname);
            builder = new StringBuilder();
            builder.append("split[0]:");
            builder.append(split[0]);
            builder = new StringBuilder();
            builder.append("split[1]:");
            builder.append(split[1]);
            // Handles every segment after the pattern; segments without '=' are ignored.
            for (int i = 1; i < split.length; i++) {
                String str = split[i];
                builder = new StringBuilder();
                builder.append("str:");
                builder.append(str);
                builder.append(",i:");
                builder.append(i);
                builder.append(",split.length:");
                builder.append(split.length);

                if (str.contains("=")) {
                    // For example, id={gaid} gives key id and placeholder {gaid}; with id= the
                    // split has one element, so the placeholder stays empty.
                    String[] params = str.split("=");
                    String key = params[0];
                    String dataKey = "";
                    if (params.length > 1) {
                        dataKey = params[1];
                    }
                    // Parses the URL as rewritten by earlier segments, so each segment sees the
                    // previous ones' changes.
                    Uri uri = Uri.parse(url);
                    String value = uri.getQueryParameter(key);
                    Set<String> cgiKeys = uri.getQueryParameterNames();
                    // Names accumulate across segments, so repeats can appear in the list.
                    for (Object o : cgiKeys) {
                        String s = (String) o;
                        //设置url中参数列表
                        rule1.queryKeys.add(s);
                    }
                    // A placeholder that is not recognized is written literally, so src=app sets
                    // src to app; an empty key or placeholder leaves dataKey empty.
                    if (!TextUtils.isEmpty(dataKey) && !TextUtils.isEmpty(key)) {
                        UrlRule rule2 = getRule(originalUrl);
                        if (rule2 == null) {
                            dataKey = "";
                        } else {
                            // The gaid variants always overwrite the recorded param, while the aid
                            // variants set it only when none is set. So both a={aid}@g={gaid} and
                            // g={gaid}@a={aid} end with param g and type gaid.
                            if (dataKey.equals("{gaid}")) {
                                dataKey = advertisingId;
                                rule2.param = key;
                                rule2.paramType = "gaid";
                            } else if (dataKey.equals("{aid}")) {
                                dataKey = CommonUtils.getAndroidId(context);
                                if (TextUtils.isEmpty(rule2.param)) {
                                    rule2.param = key;
                                    rule2.paramType = "anid";
                                }
                            } else if (dataKey.equals("{gaid_md5}")) {
                                dataKey = CommonUtils.md5(advertisingId);
                                rule2.param = key + "_md5";
                                rule2.paramType = "gaid";
                            } else if (dataKey.equals("{gaid_sha1}")) {
                                dataKey = CommonUtils.sha1(advertisingId);
                                rule2.paramType = "gaid";
                                rule2.param = key + "_sha1";
                            } else if (dataKey.equals("{aid_md5}")) {
                                dataKey = CommonUtils.md5(CommonUtils.getAndroidId(context));
                                if (TextUtils.isEmpty(rule2.param)) {
                                    rule2.param = key + "_md5";
                                    rule2.paramType = "anid";
                                }
                            } else if (dataKey.equals("{aid_sha1}")) {
                                dataKey = CommonUtils.sha1(CommonUtils.getAndroidId(context));
                                if (TextUtils.isEmpty(rule2.param)) {
                                    rule2.param = key + "_sha1";
                                    rule2.paramType = "anid";
                                }
                            } else if (dataKey.equals("{null}")) {
                                // Writes a marker value that the removal step below strips out
                                // together with its key.
                                dataKey = "delete";
                            }
                        }
                    } else {
                        dataKey = "";
                    }
                    boolean isHasKey = hasQueryKey(key, rule1.queryKeys);
                    builder = new StringBuilder();
                    builder.append("isHasKey:");
                    builder.append(isHasKey);
                    //就算url中没有key，也内部添加上
                    if (TextUtils.isEmpty(value) && !hasQueryKey(key, rule1.queryKeys)) {
                        builder = new StringBuilder();
                        builder.append(url);
                        builder.append(url.contains("?") ? "&" : "?");
                        builder.append(key);
                        builder.append("=");
                        builder.append(dataKey);
                        url = builder.toString();
                        UrlRule urlRuleGet = getRule(originalUrl);
                        if (urlRuleGet != null) {
                            urlRuleGet.modified = true;
                        }
                    } else if (!TextUtils.isEmpty(url) && (!TextUtils.isEmpty(dataKey) || !TextUtils.isEmpty(key))) {
                        // Keeps the text up to key=, writes the new value, then copies the tail
                        // from the next '&'. For example, ?a=1&b=2 with key a and value X becomes
                        // ?a=X&b=2. When the key is the last pair, the old value is dropped with
                        // nothing after it.
                        int index = url.indexOf(key + "=");
                        if (index != -1) {
                            StringBuilder ret = new StringBuilder();
                            ret.append(url.substring(0, index));
                            ret.append(key + "=");
                            ret.append(dataKey);
                            int length = url.indexOf("&", index);
                            if (length != -1) {
                                ret.append(url.substring(length));
                                UrlRule urlRuleGet = getRule(originalUrl);
                                if (urlRuleGet != null) {
                                    urlRuleGet.modified = true;
                                }
                            }
                            url = ret.toString();
                        }
                    }
                    // Drops the "key=delete" pair that {null} produced.
                    if (!TextUtils.isEmpty(dataKey) && "delete".equals(dataKey)) {
                        // Tries the pair after an '&' first, then a leading pair followed by more,
                        // which collapses to ?, then a lone leading pair. For example,
                        // ?a=1&k=delete becomes ?a=1, ?k=delete&b=2 becomes ?b=2, and ?k=delete is
                        // removed entirely.
                        String keyPair = "&" + key + "=delete";
                        String replacement = "";
                        if (!url.contains(keyPair) && url.contains("?" + key + "=delete&")) {
                            keyPair = "?" + key + "=delete&";
                            replacement = "?";
                        } else if (!url.contains(keyPair)) {
                            keyPair = "?" + key + "=delete";
                        }
                        if (url.contains(keyPair)) {
                            String newUrl = url.replace(keyPair, replacement);
                            UrlRule urlRuleDeleteKey = getRule(originalUrl);
                            if (urlRuleDeleteKey != null) {
                                urlRuleDeleteKey.modified = true;
                            }
                            url = newUrl;
                        }
                    }
                    // Recomputed after every segment from a text comparison with originalUrl,
                    // replacing any earlier value of rule1.modified.
                    boolean isUrlModify = !TextUtils.equals(originalUrl, url);
                    rule1.modified = isUrlModify;
                    builder = new StringBuilder();
                    builder.append("isUrlModify:");
                    builder.append(isUrlModify);
                }
            }
        } catch (Exception e) {
            // Returns the URL as rewritten up to the failing segment.
            builder = new StringBuilder();
            builder.append("getGaidUrl exception:");
            builder.append(e.getMessage());
        }
        return url;
    }

    //判断key是不是已经存在于url中
    private static boolean hasQueryKey(String key, List<String> dataKeys) {
        // Matching is exact and case-sensitive; an empty key or empty list is never a match.
        if (TextUtils.isEmpty(key) || dataKeys.size() <= 0) {
            return false;
        }
        for (String dataKey : dataKeys) {
            if (key.equals(dataKey)) {
                StringBuilder builder = new StringBuilder();
                builder.append("key:");
                builder.append(key);
                builder.append(",dataKey:");
                builder.append(dataKey);
                return true;
            }
        }
        return false;
    }
}
