/* Stand-in for the Nordic DFU library (its service can't reach a device under the test host): only the members this app calls. */
package no.nordicsemi.android.dfu;

/** Handle on a started DFU. */
public class DfuServiceController {

    DfuServiceController() {
    }

    /** Stops the transfer before the next packet; the device keeps its old firmware. */
    public void abort() {
        DfuBaseService.sAborted = true;
    }
}
