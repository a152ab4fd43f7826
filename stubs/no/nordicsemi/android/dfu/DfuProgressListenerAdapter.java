/* Stand-in for the Nordic DFU library (its service can't reach a device under the test host): only the members this app calls. */
package no.nordicsemi.android.dfu;

/** What a DFU reports; override the calls of interest. Calls come on the main thread. */
public class DfuProgressListenerAdapter {

    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart,
                                  int partsTotal) {
    }

    public void onError(String deviceAddress, int error, int errorType, String message) {
    }

    public void onDfuCompleted(String deviceAddress) {
    }
}
