/*
 * Holds one scene property as Gson parses it (name, description, a type descriptor, a loosely
 * typed data_desc and a string value) and turns the untyped parts into usable values. getSpeed
 * reads a numeric speed out of data_desc. DataType.getSpecsMap and getSpecsList flatten specs into
 * string-to-string maps by sending them through JSON and back; specs is either a single map or a
 * list of group maps. The name, description and value getters return empty text instead of null.
 */
package cn.alrebex.it.hddatabase.greendao.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenePropertyBean {
    private String property_name;
    private String property_desc;
    private DataType data_type;
    private Object data_desc;// 首页设备速度使用
    private String value;
    private int property_status;

    public int getProperty_status() {
        return property_status;
    }

    public void setProperty_status(int property_status) {
        this.property_status = property_status;
    }

    public String getProperty_name() {
        if (null == property_name) {
            return "";
        }
        return property_name;
    }

    public void setProperty_name(String property_name) {
        if (null == property_name) {
            property_name = "";
        }
        this.property_name = property_name;
    }

    /**
     * Returns 0 unless data_desc is a map holding a number or numeric text as "speed". The fraction is
     * dropped toward zero, so 2.9 gives 2 and -1.5 gives -1.
     */
    public int getSpeed() {
        int speed = 0;
        if (!(data_desc instanceof String)) {
            if (data_desc instanceof Map) {
                // Gson parses an untyped JSON object into a LinkedTreeMap, which is the shape this
                // cast expects.
                LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) data_desc;
                if (map.containsKey("speed")) {
                    Object rawSpeed = map.get("speed");
                    if (rawSpeed instanceof Number) {
                        speed = ((Number) rawSpeed).intValue();
                    } else if (rawSpeed instanceof String) {
                        try {
                            // Parsing as a double first lets text such as "2.5" give 2 instead of
                            // failing, as integer parsing would.
                            speed = (int) Double.parseDouble((String) rawSpeed);
                        } catch (NumberFormatException e) {
                            speed = 0;
                        }
                    }
                }
            }
        }
        return speed;
    }

    public Object getData_desc() {
        return data_desc;
    }

    public void setData_desc(Object data_desc) {
        this.data_desc = data_desc;
    }

    public String getProperty_desc() {
        if (null == property_desc) {
            return "";
        }
        return property_desc;
    }

    public void setProperty_desc(String property_desc) {
        if (null == property_desc) {
            property_desc = "";
        }
        this.property_desc = property_desc;
    }

    public DataType getData_type() {
        if (null == data_type) {
            // The fresh DataType is not stored, so setters called on it are lost. Its specs are
            // null, so both spec getters on it return null.
            return new DataType();
        }
        return data_type;
    }

    public void setData_type(DataType data_type) {
        this.data_type = data_type;
    }

    public String getValue() {
        // Both null and empty values come back as empty text.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    /**
     * Pairs a type label with specs; the runtime shape of specs decides which getter below yields
     * data.
     */
    public static class DataType {
        private String type;
        private Object specs;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getSpecs() {
            return specs;
        }

        public void setSpecs(Object specs) {
            this.specs = specs;
        }

        public HashMap<String, String> getSpecsMap() {
            // With map specs nothing is added. With list specs only a group whose property_name is
            // the empty string matches, since TextUtils.equals tells null from empty.
            return getSpecsMap("", "");
        }

        public HashMap<String, String> getSpecsMap(String property_desc, String property_name) {
            HashMap<String, String> specsMap = null;
            if (specs instanceof Map) {
                Gson gson = new Gson();
                // Serializing and parsing back puts the values, read as strings, into a new
                // HashMap and leaves specs itself untouched.
                String json = gson.toJson(specs);
                specsMap = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
                // In the map case the name argument is unused, and the description is added only
                // when it is non-empty.
                if (!TextUtils.isEmpty(property_desc)) {
                    specsMap.put("property_desc", property_desc);
                }
            } else if (specs instanceof List) {
                ArrayList<LinkedTreeMap<String, String>> listSpecs = (ArrayList<LinkedTreeMap<String, String>>) specs;
//                LinkedTreeMap<String, String> map 是一个组参数
                for (LinkedTreeMap<String, String> map : listSpecs) {
                    // Only the first group whose property_name equals the argument is used, and
                    // the description argument is ignored in favour of the group's own.
                    if (TextUtils.equals(map.get("property_name"), property_name)) {
//                        该组参数与当前参数名称相同
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
//                        组Bean对象
                        ScenePropertyBean propertyBean = gson.fromJson(json, ScenePropertyBean.class);
//                        Specs Map对象
                        specsMap = gson.fromJson(gson.toJson(propertyBean.getData_type().specs), new TypeToken<HashMap<String, String>>() {}.getType());
                        // A group without specs serializes to JSON null, which parses back to
                        // null, so an empty map is made to carry the description.
                        if (specsMap == null) {
                            specsMap = new HashMap<>();
                        }
                        specsMap.put("property_desc", propertyBean.getProperty_desc());
                        return specsMap;
                    }
                }
            }
            // Null when specs is neither a map nor a list, or when no group name matches.
            return specsMap;
        }

        public ArrayList<HashMap<String, String>> getSpecsList() {
            ArrayList<HashMap<String, String>> list = null;
            if (specs instanceof List) {
                list = new ArrayList<>();
                ArrayList<LinkedTreeMap<String, String>> listSpecs = (ArrayList<LinkedTreeMap<String, String>>) specs;
//                LinkedTreeMap<String, String> map :一个组参数
                for (LinkedTreeMap<String, String> map : listSpecs) {
                    // Each group looks itself up again by name, so every group yields a non-null
                    // map. A repeated name returns the first such group's specs each time, and the
                    // cost grows with the square of the group count.
                    list.add(getSpecsMap(map.get("property_desc"), map.get("property_name")));
                }
            }
            // Null when specs is not a list.
            return list;
        }

    }

    /**
     * A typed form of the speed in data_desc, kept as text; a null speed is stored and read as
     * empty text.
     */
    public static class DataDesc {
        private String speed;

        public String getSpeed() {
            if (null == speed) {
                return "";
            }
            return speed;
        }

        public void setSpeed(String speed) {
            if (null == speed) {
                speed = "";
            }
            this.speed = speed;
        }

    }
}
