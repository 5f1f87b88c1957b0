/*
 * Builds a batch request of device models and names the remote method custom_scene_check_model,
 * the same string the check-model request uses. Its QueryAction, however, maps the reply to a
 * CustomSceneGetModelResponse. Each static nested Model keys one model by category, sub-category,
 * business id and model type, and defines equality on exactly those four fields, so models can be
 * deduplicated or looked up in hash-based collections. getRequestMethod and QueryAction.getMethod
 * read the same static method field.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneGetModelResponse;

import java.util.List;
import java.util.Objects;

public class CustomSceneGetModelRequest implements IGetMethod {

    private List<Model> model_list;

    public List<Model> getModel_list() {
        return model_list;
    }

    public void setModel_list(List<Model> model_list){
        this.model_list =model_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * The class is static, so a Model can be created with new CustomSceneGetModelRequest.Model()
     * without an enclosing request.
     */
    public static class Model{

        /**
         *  设备大类id（查询缓存用）
         */
        private int device_category_id;

        /**
         * 设备小类id（查询缓存用）
         */
        private int device_sub_category_id;

        /**
         * 设备的唯一id（查询缓存用）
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

        /**
         * Returns an empty string for null. The setter also normalises, but a freshly built Model
         * still holds null until the setter is called.
         */
        public String getMode_md5() {
            return mode_md5 == null ? "" : mode_md5;
        }

        public void setMode_md5(String mode_md5) {
            this.mode_md5 = mode_md5 == null ? "" : mode_md5;
        }

        public int getMode_type() {

            return mode_type;
        }

        public void setMode_type(int mode_type) {
            this.mode_type = mode_type;
        }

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

        /**
         * Compares type, category, sub-category and business id but not mode_md5. For example, two
         * models with type 0, category 1, sub-category 2 and business id 3 but different md5
         * strings are equal. Using getClass rather than instanceof means a subclass instance never
         * equals a Model.
         */
        @Override
        public boolean equals(Object obj) {

            if(this == obj){
                return true;
            }

            if(obj == null || getClass() != obj.getClass()){
                return false;
            }

            Model model = (Model) obj ;
            return mode_type == model.mode_type
                    && device_category_id == model.device_category_id
                    && device_sub_category_id == model.device_sub_category_id
                    && business_id == model.business_id ;
        }

        /**
         * Hashes the same four fields that equals compares and leaves out mode_md5, so equal
         * models always share a hash code.
         */
        @Override
        public int hashCode() {

            return Objects.hash(mode_type,
                    device_category_id,
                    device_sub_category_id,
                    business_id);
        }
    }

    public static class QueryAction extends AsyncQuery<CustomSceneGetModelRequest, CustomSceneGetModelResponse> {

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
