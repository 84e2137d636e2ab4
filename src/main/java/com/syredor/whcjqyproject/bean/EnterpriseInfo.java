/*
 * One enterprise's details, held as strings exactly as received. These include registerDate and
 * assets, which are not parsed into dates or numbers. There are getters only, so values reach it
 * through its fields, and any field not received stays null. It covers identity (name, level,
 * unified code), location (region and addresses), type, phone, and the legal and liability
 * contacts.
 */
package com.syredor.whcjqyproject.bean;

/**
 * One enterprise's details.
 */
public class EnterpriseInfo {

    private String name;
    private String level;
    private String unifiedCode;
    private String regionName;
    private String address;
    private String registerAddress;
    private String typeValue;
    private String tel;
    private String registerDate;
    private String assets;
    private String legalName;
    private String legalTel;
    private String liabilityName;
    private String liabilityTel;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getUnifiedCode() {
        return unifiedCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getTel() {
        return tel;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getAssets() {
        return assets;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLegalTel() {
        return legalTel;
    }

    public String getLiabilityName() {
        return liabilityName;
    }

    public String getLiabilityTel() {
        return liabilityTel;
    }
}
