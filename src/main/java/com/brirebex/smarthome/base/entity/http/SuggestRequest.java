/*
 * Feedback request with phone, content, version, email and a category taken from the three
 * constants.
 */
package com.brirebex.smarthome.base.entity.http;

public class SuggestRequest {
    public static final String CATEGORY_ANDROID = "1";
    public static final String CATEGORY_IOS = "2";
    public static final String CATEGORY_OTHER = "3";

    public String phone;
    /**
     * Expected to be one of the CATEGORY constants, yet neither the annotation nor the constructor
     * checks this, so any string is stored.
     */
    @Category
    public String category;// 1 2 3
    public String content;
    public String version;
    public String email;

    public SuggestRequest() {
    }

    public SuggestRequest(String phone, @Category String category, String content, String version, String email) {
        this.phone = phone;
        this.category = category;
        this.content = content;
        this.version = version;
        this.email = email;
    }

    @Override
    public String toString() {
        return "SuggestRequest{" +
                "phone='" + phone + '\'' +
                ", category='" + category + '\'' +
                ", content='" + content + '\'' +
                ", version='" + version + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    /**
     * Declares no elements, target or retention, so it can mark fields and parameters but carries
     * no values.
     */
    public @interface Category {
    }
}
