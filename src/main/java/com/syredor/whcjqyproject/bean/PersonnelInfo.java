/*
 * One staff member's details, as strings readable through getters only: name, post, mobile, photo,
 * sex, nation, card number, address, birthday, work experience and education. Any field not
 * received stays null.
 */
package com.syredor.whcjqyproject.bean;

import java.util.List;

/**
 * One staff member's details, with the certificates.
 */
public class PersonnelInfo {

    private String name;
    private String postValue;
    private String mobile;
    private String photo;
    private String sexValue;
    private String nationValue;
    private String cardNo;
    private String address;
    private String birthday;
    private String workExperience;
    private String educationValue;
    /**
     * Null when no certificate list was received; each entry carries only the certificate image
     * URL.
     */
    private List<StaffCertificateListBean> staffCertificateList;

    public String getName() {
        return name;
    }

    public String getPostValue() {
        return postValue;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSexValue() {
        return sexValue;
    }

    public String getNationValue() {
        return nationValue;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public String getEducationValue() {
        return educationValue;
    }

    public List<StaffCertificateListBean> getStaffCertificateList() {
        return staffCertificateList;
    }

    /**
     * A certificate, holding only its image URL.
     */
    public static class StaffCertificateListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
