/*
 * Models one music category from a given source, with its ordered list of tags, and is also stored
 * through greenDAO. MusicCategory_Converter turns the tag list into a JSON string column and back.
 * The record id is the Base64 of category_id and source_type joined by an underscore. buildId sets
 * it on an instance, and the static getId computes the same value without one. The getters for
 * category id and name put in a default when the field is null.
 */
package cn.alrebex.it.smartshell.database.model;

import cn.alrebex.it.hdtoolkits.encrypt.Base64Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MusicCategory implements Convertible<MusicCategory> {
    /**
     * 分类索引
     */
    int category_index;
    /**
     * 音源 ID
     */
    Integer source_type;
    /**
     * 分类 ID
     */
    String category_id;
    /**
     * 分类名称
     */
    String category_name;
    /**
     * 专辑或者频道下的标签属性
     */
    List<MusicTag> tag_attribute;

    String id;
    long update_time;

    /**
     * Stores each value as given, including a precomputed id and update_time; no defaults are
     * applied here.
     */
    public MusicCategory(Integer source_type, int category_index,
                         String category_id, String category_name,
                         List<MusicTag> tag_attribute, String id, long update_time) {
        this.source_type = source_type;
        this.category_index = category_index;
        this.category_id = category_id;
        this.category_name = category_name;
        this.tag_attribute = tag_attribute;
        this.id = id;
        this.update_time = update_time;
    }

    /**
     * Leaves every field at its Java default, so the getters for source type, category id and name
     * return their fallbacks until the fields are set.
     */
    public MusicCategory() {
    }

    @Override
    public MusicCategory convert(String json) {
        return new Gson().fromJson(json, MusicCategory.class);
    }

    public Integer getSource_type() {
        // 未设置时默认音源类型为 7
        return null == source_type ? 7 : source_type;
    }

    public int getCategory_index() {
        return category_index;
    }

    public String getCategory_id() {
        // A null category_id reads as "0" here, but buildId and getId use the raw field instead.
        return null == category_id ? "0" : category_id;
    }

    public String getCategory_name() {
        return null == category_name ? "" : category_name;
    }

    public List<MusicTag> getTag_attribute() {
        return tag_attribute;
    }

    public long getUpdate_time() {
        return update_time;
    }

    /**
     * 生成id
     */
    public void buildId() {
        // Reads the raw fields and not the getters, so a null source_type becomes the text "null"
        // here instead of 7. For example, category_id "12" with source_type 7 gives the text
        // "12_7" before encoding.
        String origin = category_id + "_" + source_type;
        id = Base64Utils.base64Encode2String(origin.getBytes());
        // Also stamps update_time with the current time in milliseconds, so building the id marks
        // the record as refreshed.
        update_time = System.currentTimeMillis();
    }

    /**
     * Must match buildId: it uses the same order, the same underscore and the same encoding, so
     * both give the same id for the same pair.
     */
    public static String getId(Integer source_type, String category_id) {
        String origin = category_id + "_" + source_type;
        return Base64Utils.base64Encode2String(origin.getBytes());
    }

    public void setCategory_index(int category_index) {
        this.category_index = category_index;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setTag_attribute(List<MusicTag> tag_attribute) {
        this.tag_attribute = tag_attribute;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource_type(Integer source_type) {
        this.source_type = source_type;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getFirstMusicTag() {
        // Returns the tag field of the first entry, not its tag_name, or "" when the list is null
        // or empty.
        return (null != tag_attribute && tag_attribute.size() > 0) ? tag_attribute.get(0).tag : "";
    }

    /**
     * Collects the tag_name of each entry in list order. A null or empty list gives a new empty
     * list, never null.
     */
    public List<String> getAllTags() {
        List<String> tags = new ArrayList<>();
        if (null != tag_attribute && tag_attribute.size() > 0) {
            for (MusicTag tag : tag_attribute) {
                tags.add(tag.tag_name);
            }
        }
        return tags;
    }

    /**
     * Inner class for one tag, filled by Gson from the JSON list and read only through getters.
     */
    public class MusicTag {
        /**
         * 头部背景图片地址
         */
        String tag_header_pic;
        /**
         * 横幅图片地址
         */
        String tag_banner_pic;
        /**
         * 分类标签
         */
        String tag;
        /**
         * 标签名称
         */
        String tag_name;
        /**
         * 标签描述
         */
        String tag_desc;
        /**
         * 分类标签索引
         */
        int tag_index;
        long total_num;
        /**
         * 播放量
         */
        long listen_num;

        public int getTag_index() {
            return tag_index;
        }

        public String getTag() {
            return tag;
        }

        public String getTag_name() {
            return tag_name;
        }

        public long getListen_num() {
            return listen_num;
        }

        public String getTag_banner_pic() {
            return tag_banner_pic;
        }

        public String getTag_header_pic() {
            return tag_header_pic;
        }

        public String getTag_desc() {
            return tag_desc;
        }

        public long getTotal_num() {
            return total_num;
        }


    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * greenDAO converter that stores the tag list as a single JSON text column.
     */
    public static class MusicCategory_Converter implements PropertyConverter<List<MusicTag>, String> {

        @Override
        public List<MusicTag> convertToEntityProperty(String databaseValue) {
            // A null column maps back to a null list, not an empty one.
            if (databaseValue == null) {
                return null;
            } else {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // MusicTag elements and not generic maps.
                TypeToken<List<MusicTag>> token = new TypeToken<List<MusicTag>>() {
                };
                List<MusicTag> list = new Gson().fromJson(databaseValue, token.getType());
                return list;
            }
        }

        @Override
        public String convertToDatabaseValue(List<MusicTag> entityProperty) {
            // A null list and an empty list are both stored as null, so an empty list comes back
            // as null after a round trip.
            if (null == entityProperty || entityProperty.size() == 0) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }

}
