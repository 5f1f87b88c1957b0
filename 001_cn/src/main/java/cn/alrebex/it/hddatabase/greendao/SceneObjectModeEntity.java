/*
 * Holds one scene mode record: a nullable Long id, several int codes, an md5 string and a list of
 * ScenePropertyBean. ScenePropertyConverter turns that list into JSON text and back with Gson for
 * storage. The getters for the string and the list return "" or a fresh empty list in place of
 * null. Equality and hashing use only mode_type, category_id, sub_category_id and business_id.
 */
package cn.alrebex.it.hddatabase.greendao;

import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SceneObjectModeEntity {
    private Long id;
    private int mode_type;
    private String mode_md5;
    private int category_id;
    private int sub_category_id;
    private int business_id;
    private int del_type;
    private List<ScenePropertyBean> property_list;

    /**
     * Stores every argument as given, including a null list or md5.
     */
    public SceneObjectModeEntity(Long id, int mode_type, String mode_md5,
            int category_id, int sub_category_id, int business_id, int del_type,
            List<ScenePropertyBean> property_list) {
        this.id = id;
        this.mode_type = mode_type;
        this.mode_md5 = mode_md5;
        this.category_id = category_id;
        this.sub_category_id = sub_category_id;
        this.business_id = business_id;
        this.del_type = del_type;
        this.property_list = property_list;
    }

    /**
     * Leaves id, mode_md5 and property_list null and every int field 0.
     */
    public SceneObjectModeEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMode_type() {
        return mode_type;
    }

    public void setMode_type(int mode_type) {
        this.mode_type = mode_type;
    }

    public String getMode_md5() {
        // Returns "" for a null field without changing the field itself.
        return mode_md5 == null ? "" : mode_md5;
    }

    public void setMode_md5(String mode_md5) {
        this.mode_md5 = mode_md5;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(int sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public List<ScenePropertyBean> getProperty_list() {
        // When the field is null, the returned list is new and not stored, so items added to it
        // are lost unless setProperty_list is called.
        return property_list == null ? new ArrayList<>() : property_list;
    }

    public void setProperty_list(List<ScenePropertyBean> property_list) {
        this.property_list = property_list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SceneObjectModeEntity that = (SceneObjectModeEntity) o;
        // Records with mode_type 1, category_id 2, sub_category_id 3 and business_id 4 are equal
        // even if their ids are 10 and 11 or their md5, del_type or property lists differ, so a
        // HashSet keeps only one of them.
        return mode_type == that.mode_type &&
                category_id == that.category_id &&
                sub_category_id == that.sub_category_id &&
                business_id == that.business_id;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(mode_type, category_id, sub_category_id, business_id);
    }

    public int getDel_type() {
        return del_type;
    }

    public void setDel_type(int del_type) {
        this.del_type = del_type;
    }

    public static class  ScenePropertyConverter implements PropertyConverter<List<ScenePropertyBean>,String> {
        @Override
        public List<ScenePropertyBean> convertToEntityProperty(String databaseValue) {
            // null stays null and "" becomes an empty list, which matches convertToDatabaseValue
            // writing "" for both null and empty lists.
            if (databaseValue == null) {
                return null;
            } else if (databaseValue.isEmpty()) {
                return new ArrayList<>();
            } else {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds ScenePropertyBean elements instead of generic maps.
                TypeToken<List<ScenePropertyBean>> listType = new TypeToken<List<ScenePropertyBean>>() {
                };
                return new Gson().fromJson(databaseValue,listType.getType());
            }
        }

        @Override
        public String convertToDatabaseValue(List<ScenePropertyBean> entityProperty) {
            // Null and empty lists are both written as "", which is not NULL. Reading that back
            // gives an empty list.
            return (entityProperty == null || entityProperty.size() == 0 )? "" : new Gson().toJson(entityProperty);
        }
    }
}
