/*
 * A page of drawings, built on Page. Each record carries the project name, sjName, a type value
 * and a file URL, with getters only, so values reach it through its fields.
 */
package com.syredor.whcjqyproject.bean;

/**
 * One page of drawings.
 */
public class DrawingList extends Page<DrawingList.RecordsBean> {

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
