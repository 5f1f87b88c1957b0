/*
 * Reads and maintains stored mode templates that say, for a device kind keyed by mode type,
 * category id, sub category id and business id, which scene properties it offers and under which
 * property status. Unlike the scene list, these rows are not filtered by family. Many lookups go
 * through the five-argument findItem, which takes the first matching row and may narrow its
 * property list by status; the property helpers then search that list by name and turn a
 * property's data type into a specs map via getSpecsMap. loadUUIDList joins the templates with the
 * family's devices from DeviceManager to list device uuids.
 */
package cn.alrebex.it.phone.scene.biz;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.SceneObjectModeEntityAction;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneObjectModeBiz {
    private final SceneObjectModeEntityAction mAction;

    public SceneObjectModeBiz() {
        mAction = new SceneObjectModeEntityAction();
    }

    /**
     * 判断是否已经初始化了
     */
    public boolean isInit() {
        // Any stored row counts as initialised; it does not check which modes or device kinds are
        // present.
        List<SceneObjectModeEntity> list = mAction.loadAll();
        return list != null && list.size() > 0;
    }

    /**
     * 插入或替换 整体的 数据，del_type 为 2 的删除
     */
    public void insertOrReplace(List<SceneObjectModeEntity> sceneObjectModeEntityList) {
        for (SceneObjectModeEntity sceneObjectModeEntity : sceneObjectModeEntityList) {
            // A del_type of 2 marks removal: every stored row with the same mode type, category,
            // sub category and business id is deleted, and the incoming entity itself is not
            // saved. Any other del_type is upserted.
            if (sceneObjectModeEntity.getDel_type() == 2) { //删除
                List<SceneObjectModeEntity> sceneObjectModeEntityList_del = mAction.
                        eq(SceneObjectModeEntityDao.Properties.Mode_type, sceneObjectModeEntity.getMode_type())
                        .eq(SceneObjectModeEntityDao.Properties.Category_id, sceneObjectModeEntity.getCategory_id())
                        .eq(SceneObjectModeEntityDao.Properties.Sub_category_id, sceneObjectModeEntity.getSub_category_id())
                        .eq(SceneObjectModeEntityDao.Properties.Business_id, sceneObjectModeEntity.getBusiness_id())
                        .queryAnd();
                if (sceneObjectModeEntityList_del != null && sceneObjectModeEntityList_del.size() > 0) {
                    mAction.deleteInTx(sceneObjectModeEntityList_del);
                }
            } else { //保存
                mAction.insertOrReplace(sceneObjectModeEntity);
            }
        }
    }

    /**
     * 查询所有的
     */
    public List<SceneObjectModeEntity> loadAll() {
        return mAction.loadAll();
    }

    /**
     * 查询所有可用的设备
     */
    public List<SceneObjectModeEntity> loadAll(int resourceId) {
        // Only mode type 1 rows whose business id equals the given value; never null, an empty
        // list when nothing matches.
        List<SceneObjectModeEntity> list = mAction.eq(SceneObjectModeEntityDao.Properties.Mode_type, 1)
                .eq(SceneObjectModeEntityDao.Properties.Business_id, resourceId)
                .queryAnd();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询当前账号，某一种状态的设备 uuid 列表
     */
    public List<String> loadUUIDList(int property_status) {
        List<SceneObjectModeEntity> sceneObjectModeList = mAction.loadAll();
        List<RoomDevice> device_list = new DeviceManager().getDevicesByFamily();
        List<String> uuid_list;
        // With no template rows the result is null rather than an empty list, so callers must
        // handle both.
        if (sceneObjectModeList == null) {
            uuid_list = null;
        } else {
            uuid_list = new ArrayList<>();
            SceneObjectModeEntity sceneObjectModeEntity;
            RoomDevice roomDevice;
            String uuid;
            ScenePropertyBean scenePropertyBean;
            int mode_size = sceneObjectModeList.size();
            int device_size = device_list.size();
            for (int i = 0; i < mode_size; i++) {
                sceneObjectModeEntity = sceneObjectModeList.get(i);
                // A template qualifies when one of its properties has the requested status or
                // status 0, which stands for every status; the scan stops at the first such
                // property.
                boolean is_find_property = false; //是否找到了,对应的状态
                for (int j = 0; j < sceneObjectModeEntity.getProperty_list().size(); j++) {
                    scenePropertyBean = sceneObjectModeEntity.getProperty_list().get(j);
                    if (scenePropertyBean.getProperty_status() == property_status || scenePropertyBean.getProperty_status() == 0) {//所有的情况
                        is_find_property = true;
                    } else if (scenePropertyBean.getProperty_status() == 3) {
                        is_find_property = false;
                    }
                    if (is_find_property) {
                        break;
                    }
                }
                if (is_find_property) {
                    // Each qualifying template is matched against every family device on category,
                    // sub category and business id; devices hidden by isFilter are skipped and a
                    // uuid already collected is not added again, so order follows first
                    // appearance.
                    for (int j = 0; j < device_size; j++) {
                        roomDevice = device_list.get(j);
                        if (!isFilter(roomDevice)) {//过滤掉不需要展示的设备
                            if (sceneObjectModeEntity.getCategory_id() == roomDevice.getDevice_category_id()
                                    && sceneObjectModeEntity.getSub_category_id() == roomDevice.getCategory_sub()
                                    && sceneObjectModeEntity.getBusiness_id() == roomDevice.getBusiness_id()) {
                                uuid = roomDevice.getDevice_uuid();
                                if (!uuid_list.contains(uuid)) {
                                    uuid_list.add(uuid);
                                }
                            }
                        }
                    }
                }
            }
        }
        return uuid_list;
    }

    /**
     * 过滤,当前绑定的设备，不需要的char类型
     */
    public boolean isFilter(RoomDevice roomDevice) {
        int category_id = roomDevice.getDevice_category_id();
        int virtual_device_type = roomDevice.getVirtual_device_type();
        // True means the device is hidden: category 5, sub category 0 and a nonzero virtual type
        // other than 8 or 9. For example virtual type 3 is hidden, while 0, 8 or 9 keep the device
        // listed.
        return !(virtual_device_type == 8 || virtual_device_type == 9)
                && category_id == 5
                && virtual_device_type != 0
                && roomDevice.getCategory_sub() == 0;
    }

    /**
     * 获取设备模式的 对象，根据类别mode_type,category_id，sub_category_id，business_id
     */
    public SceneObjectModeEntity findItem(SceneConditionBean sceneConditionBean) {
        // Condition beans always resolve against mode type 1 and pass -1, so the property list
        // comes back unfiltered.
        return findItem(1, sceneConditionBean.getCategory_id(), sceneConditionBean.getSub_category_id(), sceneConditionBean.getBusiness_id(),-1);
    }

    public SceneObjectModeEntity findItem(int mode_type, int category_id, int sub_category_id, int business_id) {
        return findItem(mode_type, category_id, sub_category_id, business_id,-1);
    }

    /**
     * Only the first row matching all four keys is used, and null results when none does. A
     * property_status of -1 leaves the property list as stored.
     */
    public SceneObjectModeEntity findItem(int mode_type, int category_id, int sub_category_id, int business_id,int property_status) {
        List<SceneObjectModeEntity> list = mAction.eq(SceneObjectModeEntityDao.Properties.Mode_type, mode_type)
                .eq(SceneObjectModeEntityDao.Properties.Category_id, category_id)
                .eq(SceneObjectModeEntityDao.Properties.Sub_category_id, sub_category_id)
                .eq(SceneObjectModeEntityDao.Properties.Business_id, business_id)
                .queryAnd();
        SceneObjectModeEntity sceneObjectModeEntity = list != null && list.size() > 0 ? list.get(0) : null;
        // Otherwise the returned entity gets a new property list holding only entries with status
        // 0 or the requested status; e.g. statuses 0, 1, 2 with property_status 1 keep the entries
        // for 0 and 1.
        if (sceneObjectModeEntity != null&& property_status != -1){
            List<ScenePropertyBean> scenePropertyBeanList = sceneObjectModeEntity.getProperty_list();
            List<ScenePropertyBean> newScenePropertyBeanList = new ArrayList<>();
            int status;
            for (ScenePropertyBean scenePropertyBean : scenePropertyBeanList) {
                status = scenePropertyBean.getProperty_status();
                if (status == 0 || status == property_status) {
                    newScenePropertyBeanList.add(scenePropertyBean);
                }
            }
            sceneObjectModeEntity.setProperty_list(newScenePropertyBeanList);
        }
        return sceneObjectModeEntity;
    }

    /**
     * 根据 模式类型，状态，抛家设备 获取设备
     */
    public SceneObjectModeEntity findItem(int mode_type,int property_status,RoomDevice roomDevice ) {
        // The device supplies the three kind keys; property_status is applied as in the
        // five-argument findItem.
        return findItem(mode_type,  roomDevice.getDevice_category_id(),roomDevice.getCategory_sub(),roomDevice.getBusiness_id(),property_status);
    }

    /**
     * 获取某个节点的值,根据类别和模式，查询模式对应的 设备下的某个属性信息
     */
    public ScenePropertyBean findPropertyItem(RoomDevice roomDevice, String ... property_name) {
        return findPropertyItem(1,roomDevice.getDevice_category_id(),roomDevice.getCategory_sub(),roomDevice.getBusiness_id(),property_name);
    }

    /**
     * Only property_name[0] is compared, so at least one name must be passed and extra names are
     * ignored. Returns the first property with that name from the unfiltered list, or null when
     * the template or the property is missing.
     */
    public ScenePropertyBean findPropertyItem(int mode_type, int category_id, int sub_category_id, int business_id, String ... property_name) {
        SceneObjectModeEntity sceneObjectModeEntity = findItem(mode_type,category_id, sub_category_id, business_id);
        if (sceneObjectModeEntity != null) {
            List<ScenePropertyBean> propertyBeanList = sceneObjectModeEntity.getProperty_list();
            ScenePropertyBean scenePropertyBean;
            if (propertyBeanList != null && propertyBeanList.size() > 0) {
                int size = propertyBeanList.size();
                for (int i = 0; i < size; i++) {
                    scenePropertyBean = propertyBeanList.get(i);
                    if (TextUtils.equals(property_name[0], scenePropertyBean.getProperty_name())) {
                        return scenePropertyBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取设备模式的 对象，根据 模式类型
     */
    public SceneObjectModeEntity findItem(int mode_type) {
        // Takes the first row of this mode type whatever device kind it belongs to; findItemByType
        // runs the same query.
        List<SceneObjectModeEntity> list = mAction.eq(SceneObjectModeEntityDao.Properties.Mode_type, mode_type).queryAnd();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 获取设备模式的 对象，根据 设备的类别
     */
    public SceneObjectModeEntity findItem(RoomDevice device) {
        // Matches on device kind alone, so when several mode types exist for the same kind the
        // first row returned is used.
        List<SceneObjectModeEntity> list = mAction.eq(SceneObjectModeEntityDao.Properties.Category_id, device.getDevice_category_id())
                .eq(SceneObjectModeEntityDao.Properties.Sub_category_id, device.getCategory_sub())
                .eq(SceneObjectModeEntityDao.Properties.Business_id, device.getBusiness_id())
                .queryAnd();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 根据设备类型，获取设备所在的模式
     */
    public SceneObjectModeEntity findItemByCid(int cid) {
        // Filters on category id only, ignoring sub category and business id.
        List<SceneObjectModeEntity> list = mAction.eq(SceneObjectModeEntityDao.Properties.Category_id, cid).queryAnd();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public SceneObjectModeEntity findItemByType(int mode_type) {
        List<SceneObjectModeEntity> list = mAction.eq(SceneObjectModeEntityDao.Properties.Mode_type, mode_type).queryAnd();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 查询属性值
     */
    public HashMap<String, String> findProperty(int mode_type, int category_id, int sub_category_id, int business_id, String... property_name) {
        SceneObjectModeEntity sceneObjectModeEntity = null;
        // A category id of -1 means any device: the first template of the mode type is used and
        // the other keys are ignored.
        if (category_id == -1) {//默认，任意设备
            sceneObjectModeEntity = findItem(mode_type);
        } else {
            sceneObjectModeEntity = findItem(mode_type, category_id, sub_category_id, business_id);
        }
        // Null, not an empty map, when no template is found or the name does not match.
        HashMap<String, String> map = null;
        if (sceneObjectModeEntity != null) {
            map = queryProperty(sceneObjectModeEntity, property_name);
        }
        return map;
    }

    /**
     * 查询属性 子方法,减少代码
     */
    private HashMap<String, String> queryProperty(SceneObjectModeEntity sceneObjectModeEntity, String... property_name) {
        // Expects a non-null property list and at least one name. The first property whose name
        // equals property_name[0] is used; an optional second name is passed to getSpecsMap as the
        // specs key, otherwise an empty string.
        List<ScenePropertyBean> propertyBeanList = sceneObjectModeEntity.getProperty_list();
        ScenePropertyBean propertyBean;
        int size = propertyBeanList.size();
        HashMap<String, String> map = null;
        for (int i = 0; i < size; i++) {
            propertyBean = propertyBeanList.get(i);
            if (TextUtils.equals(property_name[0], propertyBean.getProperty_name())) {
                String specs = property_name.length > 1 ? property_name[1] : "";
                map = propertyBean.getData_type().getSpecsMap(propertyBean.getProperty_desc(), specs);
                break;
            }
        }
        return map;
    }

    public HashMap<String, String> findProperty(int mode_type, RoomDevice roomDevice, String... property_name) {
        return findProperty(mode_type,  roomDevice.getDevice_category_id(), roomDevice.getCategory_sub(), roomDevice.getBusiness_id(), property_name);
    }

    /**
     * 安防默认需要查布撤防,默认状态，以及状态的总方法
     */
    public HashMap<String, String> findSafetyProperty(int property_status) {
        SceneObjectModeEntity sceneObjectModeEntity = findItemByType(2);
        // An empty map, never null, is returned when no mode type 2 row exists.
        HashMap<String, String> map = new HashMap<>();
        if (sceneObjectModeEntity != null) {
            List<ScenePropertyBean> propertyBeanList = sceneObjectModeEntity.getProperty_list();
            ScenePropertyBean propertyBean;
            int size = propertyBeanList.size();
            for (int i = 0; i < size; i++) {
                propertyBean = propertyBeanList.get(i);
                // Specs maps of every property whose status matches or is 0 are merged into one
                // map; a later property overwrites keys an earlier one already set.
                if (property_status == propertyBean.getProperty_status() || propertyBean.getProperty_status() == 0) {
                    map.putAll(propertyBean.getData_type().getSpecsMap(propertyBean.getProperty_desc(), ""));
                }
            }
        }
        return map;
    }

    /**
     * 安防默认需要查布撤防,默认状态，以及状态的总方法
     */
    public HashMap<String, String> findSafetyProperty(String... property_name) {
        SceneObjectModeEntity sceneObjectModeEntity = findItemByType(2);
        // Unlike the status overload, this returns null when no mode type 2 row exists, and also
        // when the name is not found.
        return sceneObjectModeEntity != null ? queryProperty(sceneObjectModeEntity, property_name) : null;
    }

    /**
     * 查询某个属性的 某项值
     */
    public String findPropertyValue(int mode_type, RoomDevice roomDevice, String tag, String... property_name) {
        return findPropertyValue(mode_type, roomDevice.getDevice_category_id(), roomDevice.getCategory_sub(), roomDevice.getBusiness_id(), tag, property_name);
    }

    /**
     * 查询某个属性的 某项值
     */
    public String findDeviceValue(SceneConditionBean sceneConditionBean, String key, String... property_name) {
        return findPropertyValue(1, sceneConditionBean.getCategory_id(), sceneConditionBean.getSub_category_id(), sceneConditionBean.getBusiness_id(), key, property_name);
    }

    /**
     * 查询某个属性的属性值
     */
    public String findPropertyValue(int mode_type, int category_id, int sub_category_id, int business_id, String tag, String... property_name) {
        SceneObjectModeEntity sceneObjectModeEntity = findItem(mode_type, category_id, sub_category_id, business_id);
        if (sceneObjectModeEntity != null) {
            // type and hashMap stay empty when no named property with a data type is found;
            // entries with a null data type are skipped and the search goes on to later entries of
            // the same name.
            String type = "";
            HashMap<String, String> hashMap = new HashMap<>();
            for (int i = 0; i < sceneObjectModeEntity.getProperty_list().size(); i++) {
                ScenePropertyBean propertyBean = sceneObjectModeEntity.getProperty_list().get(i);
                if (TextUtils.equals(propertyBean.getProperty_name(), property_name[0])){
                    ScenePropertyBean.DataType dataType = propertyBean.getData_type();
                    if (dataType == null){
                        continue;
                    }
                    type = dataType.getType();
                        // A second name selects specs by that key; otherwise the data type's full
                        // specs map is used.
                        if (property_name.length > 1){
                            hashMap =  dataType.getSpecsMap("", property_name[1]);
                        }else{
                            hashMap = dataType.getSpecsMap();
                        }
                    break;
                }
            }
            // Int properties return the tag itself plus any unit from the specs map, e.g. tag 26
            // with unit entry C gives 26C, and an empty tag comes back unchanged. Other types use
            // tag as a key into the specs map and may return null.
            if (TextUtils.equals(type,"int")){

                return TextUtils.isEmpty(tag)?tag:(tag + (hashMap.containsKey("unit")?hashMap.get("unit"):""));

            }else{

                return hashMap.get(tag);
            }
        }
        // Empty string when no template matches the device kind.
        return "";
    }

    /**
     * 获取某个属性的 值 + 属性的desc
     */
    public String findPropertyTag(SceneConditionBean sceneConditionBean, String tag, String ... property_name) {
        return findPropertyTag(1,  sceneConditionBean.getCategory_id(), sceneConditionBean.getSub_category_id(), sceneConditionBean.getBusiness_id(),tag,property_name);

    }

    /**
     * 获取某个属性的 值 + 属性的desc
     */
    public String findPropertyTag(int mode_type, int category_id, int sub_category_id, int business_id, String tag, String ...property_name) {
        SceneObjectModeEntity sceneObjectModeEntity = findItem(mode_type, category_id, sub_category_id, business_id);
        if (sceneObjectModeEntity != null) {
            String type = "";
            String desc = "";
            String name = "";
            HashMap<String, String> hashMap = new HashMap<>();
            for (int i = 0; i < sceneObjectModeEntity.getProperty_list().size(); i++) {
                ScenePropertyBean propertyBean = sceneObjectModeEntity.getProperty_list().get(i);
                if (TextUtils.equals(propertyBean.getProperty_name(), property_name[0])){
                    ScenePropertyBean.DataType dataType = propertyBean.getData_type();
                    if (dataType == null){
                        continue;
                    }
                    type = dataType.getType();
                    if (property_name.length > 1){
                        hashMap =  dataType.getSpecsMap("", property_name[1]);
                    }else{
                        hashMap = dataType.getSpecsMap();
                    }
                    name = propertyBean.getProperty_name();
                    desc = propertyBean.getProperty_desc();
                    break;
                }
            }
            String value;
            String divide;
            // The divider is two spaces for int values and a hyphen otherwise; every property
            // except one named switch gets its description put in front, e.g. description
            // Temperature with int value 26 and no unit gives Temperature  26.
            if (TextUtils.equals(type,"int")){
                value = TextUtils.isEmpty(tag)?tag:(tag + (hashMap.containsKey("unit")?hashMap.get("unit"):""));
                divide = "  ";
            }else{
                value = hashMap.get(tag);// 获取属性
                divide = "-";
            }
            // 开关属性只返回值，其余属性前面加上描述
            if (!TextUtils.equals(name, "switch")) {
                value = desc + divide + value;
            }
            return value;
        }
        // The literal text null, not a null reference, is returned when no template matches.
        return "null";
    }


    public String findSafetyPropertyValue(String tag, String ... property_name) {
        // findSafetyProperty may run up to three times in one call; an empty string is returned
        // when there is no mode type 2 row, no matching property or no entry for the tag.
        return findSafetyProperty(property_name) != null ? (findSafetyProperty(property_name).get(tag) != null ? findSafetyProperty(property_name).get(tag):"") : "";
    }

    /**
     * 获取属性的描述
     *
     * @param sceneConditionBean
     * @param property
     * @return
     */
    public String findPropertyDesc(SceneConditionBean sceneConditionBean, String ... property) {
        SceneObjectModeEntity sceneObjectModeEntity = findItem(1, sceneConditionBean.getCategory_id(), sceneConditionBean.getSub_category_id(), sceneConditionBean.getBusiness_id());
        if (sceneObjectModeEntity != null) {
            String desc = "";
            // Returns the description of the first named property that has a data type; entries
            // without one are skipped, and an empty string results when none qualifies or no
            // template matches.
            for (int i = 0; i < sceneObjectModeEntity.getProperty_list().size(); i++) {
                ScenePropertyBean propertyBean = sceneObjectModeEntity.getProperty_list().get(i);
                if (TextUtils.equals(propertyBean.getProperty_name(), property[0])){
                    ScenePropertyBean.DataType dataType = propertyBean.getData_type();
                    if (dataType == null){
                        continue;
                    }else{
                        return propertyBean.getProperty_desc();
                    }
                }
            }
            return desc;
        }
        return "";
    }
}
