package no.nordicsemi.android.dfu;

/**
 * @描述： DFU升级 控制
 */
public class DfuConfig {
    /**
     * Mutable process-wide flag; stays true until some caller sets it false.
     */
    public static boolean isDfu = true;
}
