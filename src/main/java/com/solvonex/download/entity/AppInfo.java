package com.solvonex.download.entity;

/**
 * One download task and its stored record. Status: 1 downloading, 2 paused, 3 finished, 4 failed,
 * 5 file missing, 6 installed. Progress is in tenths of a percent (0..1000).
 */
public class AppInfo {

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_FINISH = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_FILE_MISSING = 5;
    public static final int STATUS_INSTALLED = 6;
    /**
     * Only passed to DownloadManager.cancel: stop and delete the task, its record and file.
     */
    public static final int STATUS_DELETE = 8;

    /** Row id of the stored record, 0 until stored. */
    private long id;
    private String url;
    private String name;
    private String packageName;
    private String gameId;
    /** Icon file of the app itself. */
    private String icon;
    /** Icon URL of the game from the server. */
    private String gameIcon;
    /** Where the file is written. */
    private String path;
    /**
     * Bytes of the whole file; 0 while the size is unknown.
     */
    private long total;
    private long current;
    private int progress;
    private int status;

    public AppInfo(String url) {
        this.url = url;
    }

    /**
     * Copies every field of other into this one.
     */
    public void clone(AppInfo other) {
        // Copies id and url as well. A new field must be added here, or snapshots and task copies
        // lose it.
        id = other.id;
        url = other.url;
        name = other.name;
        packageName = other.packageName;
        gameId = other.gameId;
        icon = other.icon;
        gameIcon = other.gameIcon;
        path = other.path;
        total = other.total;
        current = other.current;
        progress = other.progress;
        status = other.status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    /**
     * Also recomputes the progress from current and total.
     */
    public void setCurrent(long current) {
        this.current = current;
        // Uses the total already set, so set total before current. For example, 512 of 2048 gives
        // 250, and with total 0 it gives 0.
        progress = total > 0 ? (int) (current * 1000 / total) : 0;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Bypasses the recompute; the next setCurrent overwrites it.
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
