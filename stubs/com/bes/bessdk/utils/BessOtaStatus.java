/* Stand-in for the BES OTA SDK (not served here): only the members this app calls. */
package com.bes.bessdk.utils;

import java.util.List;

/** Marks of each device's OTA result in a list, and what the list adds up to. */
public final class BessOtaStatus {
    public static final String MARK_INIT = "init";
    public static final String MARK_GET_VERSION = "get_version";
    public static final String MARK_SUCCESS = "success";
    public static final String MARK_FAIL = "fail";

    public enum CurResultsState {
        BES_OVER_ALL_SUCCESS,
        BES_OVER_ALL_FAIL,
        BES_OVER_ALL_IN_PROGRESS
    }

    private BessOtaStatus() {
    }

    /** Success when every device succeeded, fail when all are done and one failed, else in progress. */
    public static CurResultsState checkCurResults(List<String> results) {
        boolean failed = false;
        for (String mark : results) {
            if (MARK_FAIL.equals(mark)) {
                failed = true;
            } else if (!MARK_SUCCESS.equals(mark)) {
                return CurResultsState.BES_OVER_ALL_IN_PROGRESS;
            }
        }
        return failed ? CurResultsState.BES_OVER_ALL_FAIL : CurResultsState.BES_OVER_ALL_SUCCESS;
    }
}
