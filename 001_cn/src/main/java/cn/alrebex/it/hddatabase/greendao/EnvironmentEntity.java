package cn.alrebex.it.hddatabase.greendao;

import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentDeviceBean;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity(indexes = {@Index(value = "family_id ASC, room_id DESC", unique = true)})
public class EnvironmentEntity {
    @Id(autoincrement = true)
    private Long id;

    /**
     * 家ID
     */
    @NotNull
    private long family_id;

    /**
     * 全屋ID = 0 ； 房间ID
     */
    @NotNull
    private long room_id;

    /**
     * 首页展示顺序
     */
    @NotNull
    private int main_page_order;

    /**
     * 环境页展示顺序
     */
    @NotNull
    private int env_page_order;

    /**
     * 是否保持优化 ； 0 = 否  1= 是
     */
    @NotNull
    private int keep_optimize;

    /**
     * 环境类型
     */
    @Convert(columnType = String.class, converter = EnvironmentConverter.class)
    private List<EnvironmentTypeBean> env_list;

    /**
     * 分数
     */
    @NotNull
    private int score;

    /**
     * 分数颜色
     */
    private String score_color;

    /**
     * 要优化设备列表
     */
    @Convert(columnType = String.class, converter = EnvironmentDeviceConverter.class)
    private List<EnvironmentDeviceBean> optimize_devices;

    /**
     * 图片地址
     */
    private String img_path;


    /**
     * 背景色
     */
    private String bg_color;


    private int exec_type;

    @Generated(hash = 1020632449)
    public EnvironmentEntity(Long id, long family_id, long room_id,
                             int main_page_order, int env_page_order, int keep_optimize,
                             List<EnvironmentTypeBean> env_list, int score, String score_color,
                             List<EnvironmentDeviceBean> optimize_devices, String img_path,
                             String bg_color, int exec_type) {
        this.id = id;
        this.family_id = family_id;
        this.room_id = room_id;
        this.main_page_order = main_page_order;
        this.env_page_order = env_page_order;
        this.keep_optimize = keep_optimize;
        this.env_list = env_list;
        this.score = score;
        this.score_color = score_color;
        this.optimize_devices = optimize_devices;
        this.img_path = img_path;
        this.bg_color = bg_color;
        this.exec_type = exec_type;
    }

    @Generated(hash = 1796526122)
    public EnvironmentEntity() {
    }

    public long getFamily_id() {
        return this.family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return this.room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getMain_page_order() {
        return this.main_page_order;
    }

    public void setMain_page_order(int main_page_order) {
        this.main_page_order = main_page_order;
    }

    public int getEnv_page_order() {
        return this.env_page_order;
    }

    public void setEnv_page_order(int env_page_order) {
        this.env_page_order = env_page_order;
    }

    public int getKeep_optimize() {
        return this.keep_optimize;
    }

    public void setKeep_optimize(int keep_optimize) {
        this.keep_optimize = keep_optimize;
    }

    public List<EnvironmentTypeBean> getEnv_list() {
        return this.env_list;
    }

    public void setEnv_list(List<EnvironmentTypeBean> env_list) {
        this.env_list = env_list;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScore_color() {
        return this.score_color;
    }

    public void setScore_color(String score_color) {
        this.score_color = score_color;
    }

    public List<EnvironmentDeviceBean> getOptimize_devices() {
        return this.optimize_devices;
    }

    public void setOptimize_devices(List<EnvironmentDeviceBean> optimize_devices) {
        this.optimize_devices = optimize_devices;
    }

    public String getImg_path() {
        return this.img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getBg_color() {
        return this.bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public static class EnvironmentConverter implements PropertyConverter<List<EnvironmentTypeBean>, String> {

        @Override
        public List<EnvironmentTypeBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            if (databaseValue.isEmpty()) {
                return new ArrayList<>();
            }
            java.lang.reflect.Type listType = new TypeToken<List<EnvironmentTypeBean>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<EnvironmentTypeBean> entityProperty) {
            return entityProperty == null || entityProperty.size() == 0 ? "" : new Gson().toJson(entityProperty);
        }

    }

    public static class EnvironmentDeviceConverter implements PropertyConverter<List<EnvironmentDeviceBean>, String> {

        @Override
        public List<EnvironmentDeviceBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            if (databaseValue.isEmpty()) {
                return new ArrayList<>();
            }
            java.lang.reflect.Type listType = new TypeToken<List<EnvironmentDeviceBean>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<EnvironmentDeviceBean> entityProperty) {
            return entityProperty == null || entityProperty.size() == 0 ? "" : new Gson().toJson(entityProperty);
        }

    }

    public int getExec_type() {
        return this.exec_type;
    }

    public void setExec_type(int exec_type) {
        this.exec_type = exec_type;
    }

}
