package com.syredor.whcjqyproject.bean;

/**
 * A menu entry of the project detail screen: its name, icon and the screen it opens.
 */
public class HomeMenuBean {

    private String name;
    private int img;
    private Class<?> cls;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
