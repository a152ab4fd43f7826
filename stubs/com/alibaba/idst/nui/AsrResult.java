/* Stand-in for the speech-recognition SDK com.alibaba.idst.nui (a cloud service, not served here): only the members this app calls. */
package com.alibaba.idst.nui;

/** One recognition result: asrResult is its JSON text. */
public class AsrResult {
    public String asrResult;

    AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
