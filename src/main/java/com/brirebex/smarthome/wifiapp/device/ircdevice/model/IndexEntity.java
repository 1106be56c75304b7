/*
 * Holds a display name and a sort key for an indexed list, and defines equality, hashing and
 * ordering on them. equals and hashCode both treat a null name or firstName as the empty string,
 * so entries with null and "" in the same field compare equal and hash alike. type takes no part
 * in equality, hashing or ordering. Ordering uses firstName alone and ignores case.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import androidx.annotation.NonNull;

public class IndexEntity implements Comparable<IndexEntity> {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_INDEX = 1;

    private String firstName;// 用于排序
    private String name;
    private int type = TYPE_DEFAULT;

    @Override
    public boolean equals(Object obj) {
        boolean r = false;
        if (obj != null && obj instanceof IndexEntity) {
            IndexEntity other = (IndexEntity) obj;
            if (getString(name).equals(getString(other.getName())) && getString(firstName).equals(getString(other.getFirstName()))) {
                r = true;
            }
        }
        return r;
    }

    //hashCode 和equels 不能破坏hashs规则;

    @Override
    public int hashCode() {
        // Equal objects get equal sums because both sides map null to "" before hashing each
        // field.
        return getString(name).hashCode() + 31 + getString(firstName).hashCode();
    }

    @Override
    public int compareTo(@NonNull IndexEntity another) {
        String otherFirstName = another.getFirstName();
        if (otherFirstName == null) {
            otherFirstName = "";
        }
        // A null firstName on this side is replaced by "" and stored, so calling compareTo changes
        // this object; the other side is only read. Example: null against "b" compares "" with "b"
        // and gives a negative result.
        if (firstName == null) {
            setFirstName("");
        }

        return getFirstName().compareToIgnoreCase(otherFirstName);
    }

    private String getString(String s) {
        if (s == null) {
            s = "";
        }
        return s;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IndexEntity{" +
                "name='" + name + '\'' +
                ", firstName='" + firstName + '\'' +
                '}';
    }
}
