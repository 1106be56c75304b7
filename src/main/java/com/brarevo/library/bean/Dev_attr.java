/*
 * Groups six attributes, all kept as strings: model, power, percent, ColourTemperature,
 * white_level and yellow_level. Values that look numeric are stored unparsed and unchecked. The
 * class defines no toString, so printing an instance gives Object's default class-name-and-hash
 * text.
 */
package com.brarevo.library.bean;

public class Dev_attr {
    public String model;
    public String power;
    public String percent;
    public String ColourTemperature;
    public String white_level;
    public String yellow_level;

    public String getColourTemperature() {
        return ColourTemperature;
    }

    public String getModel() {
        return model;
    }

    public String getPercent() {
        return percent;
    }

    public String getPower() {
        return power;
    }

    public String getWhite_level() {
        return white_level;
    }

    public String getYellow_level() {
        return yellow_level;
    }

    public void setColourTemperature(String colourTemperature) {
        // Assigns without this because the parameter's lower-case first letter keeps it distinct
        // from the field name.
        ColourTemperature = colourTemperature;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setWhite_level(String white_level) {
        this.white_level = white_level;
    }

    public void setYellow_level(String yellow_level) {
        this.yellow_level = yellow_level;
    }
}
