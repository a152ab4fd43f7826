/* Stand-in for the speech-recognition SDK com.alibaba.idst.nui (a cloud service, not served here): only the members this app calls. */
package com.alibaba.idst.nui;

public class Constants {

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum NuiEvent {
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_ASR_ERROR,
        EVENT_FILE_TRANS_CONNECTED,
        EVENT_FILE_TRANS_UPLOADED,
        EVENT_FILE_TRANS_RESULT
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    /** Speaker-verification events; the stand-in sends none. */
    public enum NuiVprEvent {
    }
}
