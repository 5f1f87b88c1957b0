/*
 * Shared string constants: names of storage files for user info, cloud and router sync, global
 * messages and the uuid-to-categoryId map, plus keys for user, room and family ids.
 */
package cn.alrebex.it.hdhome.model;

public interface IBaseModel {

    String FILE_NAME = "sp_user_info";

    String USER_ID = "_userId_";

    String ROOM_ID = "_roomId_";

    String FAMILY_ID = "_familyId_";

    String SYNC_TO_CLOUD_FILE_NAME = "sp_sync_to_cloud";

    String SYNC_TO_ROUTER_FILE_NAME = "sp_sync_to_router";

    // 全局信息
    String SP_GLOBAL_MESSAGE_FILE_NAME = "sp_global_message";

    // (uuid, categoryId) mapping 表
    String SP_MAP_UUID_CATEGORYID_FILE_NAME = "sp_map_uuid_categoryId";

    String RESET_PWD_TOKEN_SP = "sp_reset_pwd_token_to_router";
}
