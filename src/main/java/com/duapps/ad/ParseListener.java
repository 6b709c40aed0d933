/*
 * Callbacks through which URL resolution reports interim errors, successes and completion for a
 * request.
 */
package com.duapps.ad;

public interface ParseListener {
    void onParseFinished(AdIdGenerator info, ParseResult result);

    void onParseSuccess(AdIdGenerator info, ParseResult result);

    void onParseError(AdIdGenerator info, ParseResult result);

}
