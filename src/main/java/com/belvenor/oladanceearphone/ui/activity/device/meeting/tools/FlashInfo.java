/*
 * Fields have getters only and no defaults, so each getter returns null when that part of the JSON
 * is missing; callers walking flash_result, then sentences, then text must check each level.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

import java.util.List;

/**
 * Result JSON of a file transcription: flash_result.sentences holds the recognised sentences.
 */
public class FlashInfo {
    private FlashResult flash_result;

    public FlashResult getFlash_result() {
        return flash_result;
    }

    public static class FlashResult {
        private List<Sentence> sentences;

        public List<Sentence> getSentences() {
            return sentences;
        }
    }

    public static class Sentence {
        private String text;

        public String getText() {
            return text;
        }
    }
}
