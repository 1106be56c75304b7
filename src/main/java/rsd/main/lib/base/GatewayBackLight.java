/*
 * Holds a backlight string together with a selected flag. Both are changed through plain setters,
 * and neither value is validated.
 */
package rsd.main.lib.base;

public class GatewayBackLight {
    private String backLight;
    private boolean isSelect;

    public GatewayBackLight(String backLight, boolean isSelect) {
        this.backLight = backLight;
        this.isSelect = isSelect;
    }

    public String getBackLight() {
        return this.backLight;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setBackLight(String backLight) {
        this.backLight = backLight;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
