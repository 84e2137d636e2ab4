package com.syredor.whcjqyproject.bean;

import java.util.List;

/**
 * One page of a project's devices: {records, total}.
 */
public class EquipmentList {

    private long total;
    private List<RecordsBean> records;

    public long getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String serialNumber;
        private String deviceEnterpriseName;
        private String registrationNumber;
        private String equipmentModel;
        private String productionUnit;

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getDeviceEnterpriseName() {
            return deviceEnterpriseName;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public String getProductionUnit() {
            return productionUnit;
        }
    }
}
