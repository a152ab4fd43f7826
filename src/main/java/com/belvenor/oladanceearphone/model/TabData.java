/*
 * Holds one tab's label plus two image resource ids, one for the normal state and one for the
 * selected state.
 */
package com.belvenor.oladanceearphone.model;

import com.belvenor.oladanceearphone.application.AppApplication;

public class TabData {

    private String label;
    private int normalImgResId;
    private int selectedImgResId;

    /**
     * Resolves the label string once, at construction, through the application instance, so that
     * instance must already exist. Since the resolved text is stored, later language changes do
     * not update this label.
     */
    public TabData(int labelResId, int normalImgResId, int selectedImgResId) {
        this.label = AppApplication.app.string(labelResId);
        this.normalImgResId = normalImgResId;
        this.selectedImgResId = selectedImgResId;
    }

    public TabData(String label, int normalImgResId, int selectedImgResId) {
        this.label = label;
        this.normalImgResId = normalImgResId;
        this.selectedImgResId = selectedImgResId;
    }

    public String getLabel() {
        return label;
    }

    public int getNormalImgResId() {
        return normalImgResId;
    }

    public int getSelectedImgResId() {
        return selectedImgResId;
    }
}
