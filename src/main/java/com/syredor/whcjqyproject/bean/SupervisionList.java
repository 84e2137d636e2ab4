package com.syredor.whcjqyproject.bean;

import java.util.List;

/**
 * One page of a project's supervision records: {records, total}.
 */
public class SupervisionList {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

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
