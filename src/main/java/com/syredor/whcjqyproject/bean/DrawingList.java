package com.syredor.whcjqyproject.bean;

import java.util.List;

/**
 * One page of drawings: {records, total}.
 */
public class DrawingList {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String projectName;
        private String sjName;
        private String typeValue;
        private String url;

        public String getProjectName() {
            return projectName;
        }

        public String getSjName() {
            return sjName;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public String getUrl() {
            return url;
        }
    }
}
