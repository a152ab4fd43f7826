/* Stand-in for the wandersnail Bluetooth (SPP) library (not served here): only the members this app calls. */
package cn.wandersnail.commons.poster;

public enum ThreadMode {
    /** The thread the event happened on. */
    POSTING,
    /** The main thread. */
    MAIN
}
