/*
 * A page of projects, built on Page. Each record is Serializable so the whole bean can travel as
 * an Intent extra. Its fields are strings and an int, so the record serializes without extra work.
 * Any field added later must be serializable too, or passing the record in an Intent fails.
 */
package com.syredor.whcjqyproject.bean;

import java.io.Serializable;

/**
 * One page of projects.
 */
public class ProjectList extends Page<ProjectList.RecordsBean> {

    /**
     * A project; passed whole to ProjectInfoActivity as the "obj" extra.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String name;
        private String typeValue;
        private String address;
        /**
         * Latitude is kept as a string, as are the longitude below; a reader must parse both
         * before using them as numbers.
         */
        private String lat;
        private String lng;
        private String constructUnitName;
        private String buildUnitName;
        private String supervisionUnitName;
        private String jsManagerStaffName;
        private String jlManagerStaffName;
        private String regionName;
        /**
         * An int, so it reads 0 when the value was never set.
         */
        private int status;
        /**
         * The project stage as a key rather than a display value, unlike typeValue.
         */
        private String projStageKey;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getConstructUnitName() {
            return constructUnitName;
        }

        public String getBuildUnitName() {
            return buildUnitName;
        }

        public String getSupervisionUnitName() {
            return supervisionUnitName;
        }

        public String getJsManagerStaffName() {
            return jsManagerStaffName;
        }

        public String getJlManagerStaffName() {
            return jlManagerStaffName;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getStatus() {
            return status;
        }

        public String getProjStageKey() {
            return projStageKey;
        }
    }
}
