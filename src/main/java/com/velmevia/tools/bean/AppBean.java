/*
 * A serializable holder whose getters and setters read and write the fields directly with no
 * checks, so callers alone must keep the status codes and percent range given in the class
 * comment.
 */
package com.velmevia.tools.bean;

/**
 * One download record of the table "games" (see MySQLiteOpenHelper). Status: 1 downloading, 2
 * paused, 3 finished, 4 timed out, 5 failed; progress in percent; sizes in bytes.
 */
public class AppBean extends BaseBean {

    private int id;
    private String url;
    /**
     * Full size of the file in bytes; currentsize holds the bytes received so far.
     */
    private long size;
    private String icon;
    private String gameId;
    private String absPath;
    private String name;
    private String packageName;
    /**
     * One of the codes 1 to 5 above; it is 0 until set, which matches none of them.
     */
    private int status;
    /**
     * Percent, 0 to 100 by the class comment; setProgress does not enforce the range.
     */
    private int progress;
    /**
     * Bytes downloaded so far, in the same unit as size.
     */
    private long currentsize;
    private int isInstall;
    /** Row of the list that started the download, -1 when none. */
    private int position = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(long currentsize) {
        this.currentsize = currentsize;
    }

    public int getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(int isInstall) {
        this.isInstall = isInstall;
    }

    public int getPosition() {
        // Returns -1 when no list row was recorded.
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
