/*
 * Holds platform-wide content: the privacy agreement, the service agreement and the about-us text
 * as single Strings, plus licenses and service phone numbers as lists of Strings.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.util.List;

public class PlatformModel {

    private String privacy_agreement;
    private String service_agreement;
    private String about_us;
    /**
     * Both lists are null until set and are returned as the stored reference, so editing a
     * returned list changes this object.
     */
    private List<String> license;
    private List<String> service_phone;

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public List<String> getLicense() {
        return license;
    }

    public void setLicense(List<String> license) {
        this.license = license;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public String getService_agreement() {
        return service_agreement;
    }

    public void setService_agreement(String service_agreement) {
        this.service_agreement = service_agreement;
    }

    public List<String> getService_phone() {
        return service_phone;
    }

    public void setService_phone(List<String> service_phone) {
        this.service_phone = service_phone;
    }
}
