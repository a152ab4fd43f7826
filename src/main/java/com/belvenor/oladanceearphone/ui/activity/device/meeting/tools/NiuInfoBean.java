package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

/**
 * Result JSON of the live recognizer: payload.index numbers the sentence and payload.result is
 * its text so far.
 */
public class NiuInfoBean {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private int index;
        private String result;

        public int getIndex() {
            return index;
        }

        public String getResult() {
            return result;
        }
    }
}
