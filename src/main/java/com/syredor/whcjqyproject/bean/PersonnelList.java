/*
 * A page of staff, built on Page. Each record holds the person's id, name, mobile, post and photo
 * as strings, with getters only.
 */
package com.syredor.whcjqyproject.bean;

/**
 * One page of staff.
 */
public class PersonnelList extends Page<PersonnelList.RecordsBean> {

    public static class RecordsBean {
        private String id;
        private String name;
        private String mobile;
        private String postValue;
        private String photo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPostValue() {
            return postValue;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
