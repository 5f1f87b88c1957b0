/*
 * Describes a batch request that carries a list of device scene models and names the remote method
 * custom_scene_check_model. The outer object holds the list, and each SceneDeviceModel entry keys
 * one model by category, sub-category, business id and model type. The nested QueryAction binds
 * this request type to a List of SceneObjectModeEntity results. getRequestMethod and
 * QueryAction.getMethod both read the same static method field, so the request and its query
 * report the same name.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 请求场景模型(批量请求)
 */
public class CustomSceneCheckModelRequest implements IGetMethod {

    /**
     * 需要处理的场景模型列表
     */
    private List<SceneDeviceModel> model_list;

    public List<SceneDeviceModel> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<SceneDeviceModel> model_list) {
        this.model_list = model_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * This is a non-static inner class, so each instance can only be created through an enclosing
     * request, as in request.new SceneDeviceModel().
     */
    public class SceneDeviceModel {

        /**
         * 设备大类id（查询缓存用）
         */
        private int device_category_id;
        /**
         * 设备小类id（查询缓存用）
         */
        private int device_sub_category_id;
        /**
         * 设备的唯一标识id（查询缓存用）
         */
        private int business_id;
        /**
         * 模型类别（0-状态模型,1-动作模型）
         */
        private int mode_type;
        /**
         * 模型id（云端存储用）
         */
        private String mode_md5;


        public int getDevice_category_id() {
            return device_category_id;
        }

        public void setDevice_category_id(int device_category_id) {
            this.device_category_id = device_category_id;
        }

        public int getDevice_sub_category_id() {
            return device_sub_category_id;
        }

        public void setDevice_sub_category_id(int device_sub_category_id) {
            this.device_sub_category_id = device_sub_category_id;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public int getMode_type() {
            return mode_type;
        }

        public void setMode_type(int mode_type) {
            this.mode_type = mode_type;
        }

        /**
         * Returns an empty string when no md5 was set. The setter stores null as given, so only
         * reads are normalised.
         */
        public String getMode_md5() {
            return mode_md5 == null ? "" : mode_md5;
        }

        public void setMode_md5(String mode_md5) {
            this.mode_md5 = mode_md5;
        }

    }

    public static class QueryAction extends AsyncQuery<CustomSceneCheckModelRequest, List<SceneObjectModeEntity>> {

        /**
         * The field is public, static and not final, so reassigning it changes the name returned
         * by both getMethod and the outer getRequestMethod.
         */
        public static String method = "custom_scene_check_model";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
