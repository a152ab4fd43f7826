/* Stand-in for the OkGo library (not served here): only the members this app calls. */
package com.lzy.okgo.cache;

/** How a request uses the response cache; a request without a mode does not cache. */
public enum CacheMode {
    /** Answer from an unexpired cached response if there is one, else ask the server and cache. */
    IF_NONE_CACHE_REQUEST
}
