/*
 * Describes one store and its purchasing contact: name, an address split into province, city,
 * district and location, invoice settings, and several license and attorney documents with their
 * dates. Setters store whatever they receive, including null, and most getters replace null with a
 * default when read. The defaults differ: most getters return an empty string and getIs_recent
 * returns "0". getStatus and getIs_first_time have no default and can return null.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * All fields are Strings, so Java serialization writes an instance without needing any other type
 * to be serializable.
 */
public class StoreModel implements Serializable {

    private String stores_id;
    private String remark;
    private String is_recent;
    private String apply_type;
    private String person_name;
    private String purchase_phone;
    private String salesman_phone;
    private String province;
    private String city;
    private String district;
    private String location;
    private String stores_name;
    private String purchase_name;
    private String invoice_type;
    private String business_license;
    private String industry_license;
    private String license_number;
    private String license_date;
    private String purchase_attorney;
    private String purchase_id_card;
    private String purchase_attorney_date;
    private String other_license;
    private String status;
    private String is_first_time;

    /**
     * Declared apart from the other fields but handled the same way.
     */
    private String invoice_info;

    public String getInvoice_info() {
        return null == invoice_info? "" : invoice_info;
    }

    /**
     * After setInvoice_info(null), the field holds null while getInvoice_info() returns "",
     * because the default is applied on each read, not on write.
     */
    public void setInvoice_info(String invoice_info) {
        this.invoice_info = invoice_info;
    }

    public String getStores_id() {
        return null == stores_id? "" : this.stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getRemark() {
        return null == remark? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Defaults to "0" rather than "", so a flag that was never set reads as "0". A caller that
     * tests for blank will never see a blank value from this getter.
     */
    public String getIs_recent() {
        return null == is_recent? "0" : is_recent;
    }

    public void setIs_recent(String is_recent) {
        this.is_recent = is_recent;
    }

    public String getApply_type() {
        return null == apply_type? "" : apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getPerson_name() {
        return null == person_name? "" : person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPurchase_phone() {
        return null == purchase_phone? "" : purchase_phone;
    }

    public void setPurchase_phone(String purchase_phone) {
        this.purchase_phone = purchase_phone;
    }

    /**
     * Each address part defaults on its own. If only city is set, to "Hangzhou", then
     * getProvince() + getCity() + getDistrict() gives just "Hangzhou", with no "null" text in it.
     */
    public String getProvince() {
        return null == province? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return null == city? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return null == district? "" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLocation() {
        return null == location? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStores_name() {
        return null == stores_name? "" : stores_name;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
    }

    public String getPurchase_name() {
        return null == purchase_name? "" : purchase_name;
    }

    public void setPurchase_name(String purchase_name) {
        this.purchase_name = purchase_name;
    }

    public String getInvoice_type() {
        return null == invoice_type? "" : invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    /**
     * License, attorney and ID fields share the empty-string fallback; their contents, numbers or
     * dates alike, are not validated here.
     */
    public String getBusiness_license() {
        return null == business_license? "" : business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getIndustry_license() {
        return null == industry_license? "" : industry_license;
    }

    public void setIndustry_license(String industry_license) {
        this.industry_license = industry_license;
    }

    public String getLicense_number() {
        return null == license_number? "" : license_number;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public String getLicense_date() {
        return null == license_date? "" : license_date;
    }

    public void setLicense_date(String license_date) {
        this.license_date = license_date;
    }

    public String getPurchase_attorney() {
        return null == purchase_attorney? "" : purchase_attorney;
    }

    public void setPurchase_attorney(String purchase_attorney) {
        this.purchase_attorney = purchase_attorney;
    }

    public String getPurchase_id_card() {
        return null == purchase_id_card? "" : purchase_id_card;
    }

    public void setPurchase_id_card(String purchase_id_card) {
        this.purchase_id_card = purchase_id_card;
    }

    public String getPurchase_attorney_date() {
        return null == purchase_attorney_date? "" : purchase_attorney_date;
    }

    public void setPurchase_attorney_date(String purchase_attorney_date) {
        this.purchase_attorney_date = purchase_attorney_date;
    }

    public String getOther_license() {
        return null == other_license? "" : other_license;
    }

    public void setOther_license(String other_license) {
        this.other_license = other_license;
    }

    public String getSalesman_phone() {
        return null == salesman_phone? "" : salesman_phone;
    }

    public void setSalesman_phone(String salesman_phone) {
        this.salesman_phone = salesman_phone;
    }

    /**
     * Returns the raw field with no fallback, so unlike the getters above it can return null.
     * Guard against null before calling a method on the result.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Also has no fallback and returns null if the value was never set.
     */
    public String getIs_first_time() {
        return is_first_time;
    }

    public void setIs_first_time(String is_first_time) {
        this.is_first_time = is_first_time;
    }
}
