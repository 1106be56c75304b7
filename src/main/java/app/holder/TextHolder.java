/*
 * Mutable holder for one string value, which stays null until setValue is called.
 */
package app.holder;

public class TextHolder {

    private String value; //文本

    public TextHolder() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
