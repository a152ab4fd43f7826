package com.tencent.qcloud.tuicore.okgo.request;

/**
 * JSON body that sets the remark one user gives a friend.
 */
public class FriendsUpdateReq {
    private String from_Account;
    private String to_Account;
    private String remark;

    public void setFrom_Account(String from_Account) {
        this.from_Account = from_Account;
    }

    public void setTo_Account(String to_Account) {
        this.to_Account = to_Account;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
