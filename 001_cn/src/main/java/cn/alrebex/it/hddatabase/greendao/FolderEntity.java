/*
 * Holds one device folder: its folder id, the family and room ids, a category number, a name and a
 * list of device UUID strings. id is boxed and so can be null, while folderId, familyId and roomId
 * are primitives that default to 0.
 */
package cn.alrebex.it.hddatabase.greendao;

import java.util.List;

/**
 * Device folder of a family; its columns are the ones FolderEntityDao binds and reads.
 */
public class FolderEntity {
    /**
     * Boxed, unlike folderId, so it can be null; the two are separate fields.
     */
    private Long id;
    private long folderId;
    private long familyId;
    private long roomId;
    private int category_id;
    private String folderName;
    /**
     * Kept by reference; the getter returns the same list and the setter stores the one passed in.
     */
    private List<String> deviceUuids;

    /**
     * Takes every field in declaration order; two long ids sit next to each other, so swapped
     * arguments still compile.
     */
    public FolderEntity(Long id, long folderId, long familyId, long roomId, int category_id, String folderName, List<String> deviceUuids) {
        this.id = id;
        this.folderId = folderId;
        this.familyId = familyId;
        this.roomId = roomId;
        this.category_id = category_id;
        this.folderName = folderName;
        this.deviceUuids = deviceUuids;
    }

    /**
     * id, folderName and deviceUuids start as null, and the numbers as 0.
     */
    public FolderEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFolderId() {
        return this.folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<String> getDeviceUuids() {
        return this.deviceUuids;
    }

    public void setDeviceUuids(List<String> deviceUuids) {
        this.deviceUuids = deviceUuids;
    }
}
