/*
 * Holds a unit, a component and a title as strings with getters and setters, and nothing is
 * validated.
 */
package com.brarevo.library.bean;

public class EnvironmentMonitorBean {
    private String unit;
    private String component;
    private String title;

    public String getComponent() {
        return component;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Prints title first, then component and unit, which is not declaration order, and uses
        // square brackets unlike the other beans here.
        return "EnvironmentMonitorBean [title=" + title + ", component=" + component + ", unit=" + unit + "]";
    }
}
