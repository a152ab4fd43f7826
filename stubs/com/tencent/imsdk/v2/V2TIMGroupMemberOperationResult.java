/* Stand-in for the IM cloud SDK com.tencent.imsdk (not served here): only the members this app calls. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberOperationResult {
    public static final int V2TIM_OPERATION_RESULT_FAIL = 0;
    public static final int V2TIM_OPERATION_RESULT_SUCC = 1;
    public static final int V2TIM_OPERATION_RESULT_INVALID = 2;

    String memberID;
    int result;

    V2TIMGroupMemberOperationResult(String memberID, int result) {
        this.memberID = memberID;
        this.result = result;
    }

    public String getMemberID() {
        return memberID;
    }

    public int getResult() {
        return result;
    }
}
