/*
 * A page of a project's devices, built on Page. Each record holds a serial number, owning
 * enterprise, registration number, model and producer as strings, readable through getters only.
 */
package com.syredor.whcjqyproject.bean;

/**
 * One page of a project's devices.
 */
public class EquipmentList extends Page<EquipmentList.RecordsBean> {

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
