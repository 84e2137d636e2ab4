package com.syredor.whcjqyproject.bean;

import java.util.List;

/**
 * One page of the enterprise library: {records, total}.
 */
public class ParticipationList {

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
        private String address;
        private String unifiedCode;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getUnifiedCode() {
            return unifiedCode;
        }
    }
}
