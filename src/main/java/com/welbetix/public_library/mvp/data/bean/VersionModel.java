/*
 * Read-only update info: latest version, download address, forced-upgrade flag and description
 * text. The flag is a String, so callers compare text rather than a boolean.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * 版本更新信息：force_upgrade "1" 强制更新
 */
public class VersionModel implements Serializable {

    private String latest_version;
    private String download;
    private String force_upgrade;
    private String description;

    public String getLatest_version() {
        return latest_version;
    }

    public String getDownload() {
        return download;
    }

    public String getForce_upgrade() {
        return force_upgrade;
    }

    public String getDescription() {
        return description;
    }
}
