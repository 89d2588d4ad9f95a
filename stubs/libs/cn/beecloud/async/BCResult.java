// Stand-in for the BeeCloud payment SDK's result type (no registry serves it).
package cn.beecloud.async;

/**
 * Any BeeCloud result; a payment's is a BCPayResult.
 */
public interface BCResult {
}
