package com.syredor.whcjqyproject.bean;

/**
 * A dictionary entry: a device type, or an improve type of the supervision records.
 */
public class EquipmentType {

    private String dictKey;
    private String dictValue;

    public String getDictKey() {
        return dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }
}
