/*
 * Describes one comparison on a named property as three strings: a property name, an operator and
 * a value. The two-argument constructor fixes the operator to "==". Getters turn null or empty
 * into "", while isWeek and isDate test the raw property name against fixed keys. Equality and
 * hash use only the property name. Two beans for the same property with different operators or
 * values therefore count as equal, for example in a HashSet or in List.contains.
 */
package cn.alrebex.it.phone.scene.beans;

import android.text.TextUtils;

import java.util.Objects;

public class ConditionPropBean {
    private String property_name;
    private String compare_type;
    private String compare_value;

    public ConditionPropBean() {
    }

    public ConditionPropBean(String property_name, String compare_type, String compare_value) {
        this.property_name = property_name;
        this.compare_type = compare_type;
        this.compare_value = compare_value;
    }

    public ConditionPropBean(String property_name, String compare_value) {
        this.property_name = property_name;
        this.compare_type = "==";
        this.compare_value = compare_value;
    }

    public String getProperty_name() {
        return TextUtils.isEmpty(property_name) ? "" : property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getCompare_type() {
        return TextUtils.isEmpty(compare_type) ? "" : compare_type;
    }

    public void setCompare_type(String compare_type) {
        this.compare_type = compare_type;
    }

    public String getCompare_value() {
        return TextUtils.isEmpty(compare_value) ? "" : compare_value;
    }

    public void setCompare_value(String compare_value) {
        this.compare_value = compare_value;
    }

    public boolean isWeek() {
        return TextUtils.equals(property_name, "weeks");
    }


    public boolean isDate() {
        return TextUtils.equals(property_name, "appoint_date");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConditionPropBean that = (ConditionPropBean) o;
        // Only property_name decides, so new ConditionPropBean("a", "1") equals new
        // ConditionPropBean("a", "2").
        return Objects.equals(property_name, that.property_name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(property_name);
    }
}
