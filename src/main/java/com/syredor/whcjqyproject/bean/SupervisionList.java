/*
 * One page of supervision records, with Page supplying the paging and RecordsBean as the element
 * type. Every record field is a String with a getter and no setter, so values reach the fields
 * directly, as when Gson reads a reply's data. Score and finish date stay text, and callers must
 * parse them themselves.
 */
package com.syredor.whcjqyproject.bean;

/**
 * One page of a project's supervision records.
 */
public class SupervisionList extends Page<SupervisionList.RecordsBean> {

    public static class RecordsBean {
        private String projName;
        private String comName;
        private String rectificationProgress;
        private String score;
        private String executorName;
        private String finishDate;
        private String executeTypeInfo;

        public String getProjName() {
            return projName;
        }

        public String getComName() {
            return comName;
        }

        public String getRectificationProgress() {
            return rectificationProgress;
        }

        public String getScore() {
            return score;
        }

        public String getExecutorName() {
            return executorName;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public String getExecuteTypeInfo() {
            return executeTypeInfo;
        }
    }
}
