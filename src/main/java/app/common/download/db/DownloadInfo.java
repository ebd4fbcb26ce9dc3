/*
 * Mutable holder for one download's details, filled by DownloadDao.query and read by its write
 * methods. Most string fields start as "" rather than null, and DownloadDao's patch updates treat
 * "" as "leave the stored value unchanged". Only the fields that DownloadDao maps reach the
 * database; icon, install, selected, fileSize, state, id and pkg live only in memory.
 */
package app.common.download.db;

import android.graphics.drawable.Drawable;

import app.codec.StringDecoder;

public class DownloadInfo {
    private int id;
    /**
     * Separate from packageName; DownloadDao reads and writes packageName, not this field.
     */
    private String pkg;
    private String url = "";
    Drawable icon;
    String name = "";
    String type = "";
    String packageName = "";

    /**
     * Not written by putData and not set by query, so its value does not survive a save and reload
     * through DownloadDao.
     */
    String currentSize = "";

    String progress = "";

    String size = "";

    boolean install;
    //文件大小
    private int fileSize = 0;
    private String path = "";
    private int state = 0;
    private boolean selected = false;
    private String status = "";

    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Joins icon, name, url, size and selected between decoded labels and closes with "]"; icon is
     * printed through Drawable's own toString, and a null icon prints as "null".
     */
    @Override
    public String toString() {
        return StringDecoder.decodePayload("")
                + icon
                + StringDecoder.decodePayload(
                "") + name + StringDecoder.decodePayload("") + url
                + StringDecoder.decodePayload("") + size
                + StringDecoder.decodePayload("") + selected
                + "]";
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
