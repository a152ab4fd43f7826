/* Stand-in for the Qualcomm GAIA library (not served here): only the members this app calls. */
package com.qualcomm.qti.libraries.gaia;

/** Names of GAIA commands, for logs. */
public final class GaiaUtils {

    private GaiaUtils() {
    }

    public static String getGAIACommandToString(int command) {
        String name;
        switch (command) {
            case 0x0640:
                name = "COMMAND_VM_UPGRADE_CONNECT";
                break;
            case 0x0641:
                name = "COMMAND_VM_UPGRADE_DISCONNECT";
                break;
            case 0x0642:
                name = "COMMAND_VM_UPGRADE_CONTROL";
                break;
            case 0x4001:
                name = "COMMAND_REGISTER_NOTIFICATION";
                break;
            case 0x4002:
                name = "COMMAND_CANCEL_NOTIFICATION";
                break;
            case 0x4003:
                name = "COMMAND_EVENT_NOTIFICATION";
                break;
            default:
                name = "COMMAND";
                break;
        }
        return name + " (0x" + String.format("%04X", command) + ")";
    }
}
