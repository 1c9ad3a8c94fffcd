/*
 * A version notice: UpdateDialog shows its name and text, and its button opens the download
 * address.
 */
package com.selrono.badmintont.model;

public class AppUpdateResponse {
    private String versionName;
    private String content;
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
