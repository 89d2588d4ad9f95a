package com.cyvavia.managers.version;

import com.cyvavia.models.beans.local.VersionConfig;

public abstract class VersionCheckCallback {
    // Called when there is nothing to notify about; does nothing by default.
    public void none(){}
    /**
     * Only this must be overridden; it receives the config to notify about.
     */
    public abstract void needNotice(VersionConfig config);
}
