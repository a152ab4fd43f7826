/* Stand-in for the speech-recognition SDK com.alibaba.idst.nui (a cloud service, not served here): only the members this app calls. */
package com.alibaba.idst.nui;

/** A wake-word result; the stand-in spots no wake words and always passes null. */
public class KwsResult {
}
