/*
 * Holds the text content of a document. The content is null when the object is built with the
 * no-argument constructor.
 */
package com.belvenor.oladanceearphone.model;

public class PrivacyModel {

    private String content;

    public PrivacyModel() {
    }

    public PrivacyModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
