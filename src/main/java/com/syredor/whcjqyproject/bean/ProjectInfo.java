/*
 * A plain data holder for one project record, with every value kept as a String, including the id,
 * coordinates, dates and status fields. Each field has a matching getter and setter that read or
 * replace it directly, with no validation, parsing or derived values. Fields start as null and
 * stay null until a setter is called. Some field declarations sit after the methods that use them,
 * which Java permits because field order inside a class does not affect method bodies.
 */
package com.syredor.whcjqyproject.bean;

public class ProjectInfo {

    /**
     * The fields are grouped loosely: people and place names, the project's date/value/status
     * groups, location and identity. The setters keep no cross-field rules, so a status can be set
     * without its matching value or date.
     */
    private String ccmanagerStaffName;
    private String regionName;
    /**
     * Dates are stored as raw text; no format is enforced, so any parsing or comparison is up to
     * the caller.
     */
    private String projTgDate;
    private String projXqDate;
    private String controlCManagerStaffName;
    private String projRecallStatus;
    /**
     * The id is text, so callers compare it with equals rather than numerically; an absent id is
     * null, not zero.
     */
    private String id;
    /**
     * The latitude is held as a string like lng below; a caller must parse both (for example
     * "30.5" to 30.5) and handle null or non-numeric text before plotting.
     */
    private String lat;
    private String address;
    private String lng;
    private String projTg;
    private String projStatus;
    private String kcName;
    private String projXq;
    private String projXqStatus;
    private String projEnd;
    private String sgName;
    private String projStageValue;
    private String projRecall;
    private String sjName;
    private String projPulse;
    private String projTgStatus;
    private String name;
    private String projPulseStatus;
    /**
     * This value is passed through untouched; the class keeps no list of allowed types.
     */
    private String typeValue;
    private String ccname;
    private String projYj;

    /**
     * This getter is declared before its field; the later declaration still applies because
     * methods may refer to fields declared anywhere in the class.
     */
    public String getProjEndStatus() {
        return projEndStatus;
    }

    public void setProjEndStatus(String projEndStatus) {
        this.projEndStatus = projEndStatus;
    }

    private String projEndStatus;

    public String getCcmanagerStaffName() {
        return ccmanagerStaffName;
    }

    public void setCcmanagerStaffName(String ccmanagerStaffName) {
        this.ccmanagerStaffName = ccmanagerStaffName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
    public String getProjTgDate() {
        return projTgDate;
    }

    public void setProjTgDate(String projTgDate) {
        this.projTgDate = projTgDate;
    }

    public String getProjXqDate() {
        return projXqDate;
    }

    public void setProjXqDate(String projXqDate) {
        this.projXqDate = projXqDate;
    }

    /**
     * controlCName is a separate field from controlCManagerStaffName above; the two accessors are
     * independent and neither fills the other.
     */
    public String getControlCName() {
        return controlCName;
    }

    public void setControlCName(String controlCName) {
        this.controlCName = controlCName;
    }

    private String controlCName;

    public String getProjRecallStatus() {
        return projRecallStatus;
    }

    public void setProjRecallStatus(String projRecallStatus) {
        this.projRecallStatus = projRecallStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getProjTg() {
        return projTg;
    }

    public void setProjTg(String projTg) {
        this.projTg = projTg;
    }

    public String getProjStatus() {
        return projStatus;
    }

    public void setProjStatus(String projStatus) {
        this.projStatus = projStatus;
    }

    public String getKcName() {
        return kcName;
    }

    public void setKcName(String kcName) {
        this.kcName = kcName;
    }

    public String getProjXq() {
        return projXq;
    }

    public void setProjXq(String projXq) {
        this.projXq = projXq;
    }

    public String getProjXqStatus() {
        return projXqStatus;
    }

    public void setProjXqStatus(String projXqStatus) {
        this.projXqStatus = projXqStatus;
    }

    public String getProjEnd() {
        return projEnd;
    }

    public void setProjEnd(String projEnd) {
        this.projEnd = projEnd;
    }

    public String getSgName() {
        return sgName;
    }

    public void setSgName(String sgName) {
        this.sgName = sgName;
    }

    public String getControlCManagerStaffName() {
        return controlCManagerStaffName;
    }

    public void setControlCManagerStaffName(String controlCManagerStaffName) {
        this.controlCManagerStaffName = controlCManagerStaffName;
    }

    public String getProjStageValue() {
        return projStageValue;
    }

    public void setProjStageValue(String projStageValue) {
        this.projStageValue = projStageValue;
    }

    public String getProjRecall() {
        return projRecall;
    }

    public void setProjRecall(String projRecall) {
        this.projRecall = projRecall;
    }

    public String getSjName() {
        return sjName;
    }

    public void setSjName(String sjName) {
        this.sjName = sjName;
    }

    public String getProjPulse() {
        return projPulse;
    }

    public void setProjPulse(String projPulse) {
        this.projPulse = projPulse;
    }

    public String getProjTgStatus() {
        return projTgStatus;
    }

    public void setProjTgStatus(String projTgStatus) {
        this.projTgStatus = projTgStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjPulseStatus() {
        return projPulseStatus;
    }

    public void setProjPulseStatus(String projPulseStatus) {
        this.projPulseStatus = projPulseStatus;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getCcname() {
        return ccname;
    }

    public void setCcname(String ccname) {
        this.ccname = ccname;
    }

    public String getProjYj() {
        return projYj;
    }

    public void setProjYj(String projYj) {
        this.projYj = projYj;
    }

    public String getProjYjStatus() {
        return projYjStatus;
    }

    public void setProjYjStatus(String projYjStatus) {
        this.projYjStatus = projYjStatus;
    }

    private String projYjStatus;

    /**
     * This status has no companion value or date field in this class, unlike most of the status
     * fields above.
     */
    private String projBzhStatus;

    public String getProjBzhStatus() {
        return projBzhStatus;
    }

    public void setProjBzhStatus(String projBzhStatus) {
        this.projBzhStatus = projBzhStatus;
    }

    public String getProjZgHfStatus() {
        return projZgHfStatus;
    }

    public void setProjZgHfStatus(String projZgHfStatus) {
        this.projZgHfStatus = projZgHfStatus;
    }

    public String getProjZgHf() {
        return projZgHf;
    }

    public void setProjZgHf(String projZgHf) {
        this.projZgHf = projZgHf;
    }

    /**
     * projZgHfStatus and projZgHf form one more value/status pair, declared at the end of the
     * class after their accessors.
     */
    private String projZgHfStatus;
    private String  projZgHf;
}
