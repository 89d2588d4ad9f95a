package com.cyvavia.framework.base;

/**
 * Interface for binders
 */
public interface IBinder {
}
