// Stand-in for the BeeCloud payment SDK's callback (no registry serves it).
package cn.beecloud.async;

/**
 * Receives the result of a BeeCloud request.
 */
public interface BCCallback {
    void done(BCResult result);
}
