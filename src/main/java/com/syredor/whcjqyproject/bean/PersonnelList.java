package com.syredor.whcjqyproject.bean;

import java.util.List;

/**
 * One page of staff: {records, total}.
 */
public class PersonnelList {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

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
