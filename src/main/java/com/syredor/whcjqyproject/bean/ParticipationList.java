/*
 * A page of the enterprise library, built on Page. Each record holds an id, name, address and
 * unified code as strings, with getters only.
 */
package com.syredor.whcjqyproject.bean;

/**
 * One page of the enterprise library.
 */
public class ParticipationList extends Page<ParticipationList.RecordsBean> {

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
