package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

/**
 * A file transcription task: its id, the file it transcribes and its status (0 waiting, 1
 * uploaded).
 */
public class TaskCacheInfo {
    private String taskId;
    private String filePath;
    private int status;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
