/* Stand-in for the wandersnail Bluetooth (SPP) library (not served here): only the members this app calls. */
package cn.wandersnail.bluetooth;

public interface ConnectCallback {
    void onSuccess();

    void onFail(String errorMsg, Throwable e);
}
