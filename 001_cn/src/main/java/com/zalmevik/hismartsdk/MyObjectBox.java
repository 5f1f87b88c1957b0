/*
 * Describes the stored data model to ObjectBox and hands back a store builder ready to open it.
 * getModel() writes five entities into a ModelBuilder and serializes them into bytes. Each entity
 * and property gets a local id and a long uid, and the "last" markers record the highest pair in
 * use. builder() passes those bytes to a BoxStoreBuilder and then registers the matching generated
 * EntityInfo singletons. Each name, id and type code here must agree with the constants in the
 * underscore classes, such as DeviceBean_, or the store and the cursors will not line up.
 */
package com.zalmevik.hismartsdk;

import com.zalmevik.hismartsdk.prediction.DeviceBean_;
import com.zalmevik.hismartsdk.prediction.DevicePropertyBean_;
import com.zalmevik.hismartsdk.prediction.DeviceProperty_;
import com.zalmevik.hismartsdk.prediction.ProductBean_;
import com.zalmevik.hismartsdk.service.message.bean.MsgBean_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Builds the model bytes first, because the BoxStoreBuilder constructor takes them. It then
     * registers the EntityInfo for each of the five entities named in the model. The caller
     * configures and opens the store from the returned builder.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DeviceBean_.__INSTANCE);
        builder.entity(DeviceProperty_.__INSTANCE);
        builder.entity(DevicePropertyBean_.__INSTANCE);
        builder.entity(ProductBean_.__INSTANCE);
        builder.entity(MsgBean_.__INSTANCE);
        return builder;
    }

    /**
     * The type code given with each property follows the Java type declared in the matching
     * underscore class. For example, DeviceBean_ declares status as int (code 5) and id as long
     * (code 6), and its String fields use code 9.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity marker holds the highest entity pair, which is MsgBean's id 5 with the same
        // uid set on it below.
        modelBuilder.lastEntityId(5, 6841188879671737361L);
        // This pair is the one assigned to DeviceProperty.deviceId's index, the only index in the
        // model.
        modelBuilder.lastIndexId(1, 4265465580755851685L);
        // This pair matches the single relation, "propertys" on DeviceBean, and
        // DeviceBean_.propertys also passes relation id 1.
        modelBuilder.lastRelationId(1, 6763659563798027825L);

        // DeviceBean
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeviceBean");
        // The last-property pair equals devVersion's pair (17). A new property would take id 18
        // and this marker would move with it.
        entityBuilder.id(1, 7689697062818786418L).lastPropertyId(17, 4480268602920450365L);
        entityBuilder.property("mac", 9).id(1, 2151187771082275564L);
        entityBuilder.property("name", 9).id(2, 241643659868710158L);
        entityBuilder.property("domain", 9).id(3, 7510513402703393911L);
        entityBuilder.property("subDomain", 9).id(4, 3711484420846758846L);
        entityBuilder.property("type", 9).id(5, 7899309116878703991L);
        entityBuilder.property("status", 5).id(6, 267100154896523864L).flags(4);
        entityBuilder.property("activeTime", 9).id(7, 7432179690390109091L);
        entityBuilder.property("lastOnlineTime", 9).id(8, 2125742692904995890L);
        // id is the ninth property here, which is why DeviceBean_ gives it position 8 and id 9
        // instead of putting it first.
        entityBuilder.property("id", 6).id(9, 1330608798997650745L).flags(5);
        entityBuilder.property("modVersion", 9).id(10, 6725770815513351855L);
        entityBuilder.property("physicalDeviceId", 9).id(11, 4703727957874568913L);
        entityBuilder.property("province", 9).id(12, 204646986219799185L);
        entityBuilder.property("street", 9).id(13, 8024701036688024530L);
        entityBuilder.property("ipAddr", 9).id(14, 8860234407774699165L);
        entityBuilder.property("city", 9).id(15, 1123235830189498321L);
        entityBuilder.property("country", 9).id(16, 2372200190296195526L);
        entityBuilder.property("devVersion", 9).id(17, 4480268602920450365L);
        // The relation's target, entity id 2 with its uid, is the same pair that DeviceProperty
        // declares for itself below.
        entityBuilder.relation("propertys", 1, 6763659563798027825L, 2, 2460611452630428274L);
        entityBuilder.entityDone();

        // DeviceProperty
        entityBuilder = modelBuilder.entity("DeviceProperty");
        // The last-property pair is deviceId's pair (14), the highest id in this entity.
        entityBuilder.id(2, 2460611452630428274L).lastPropertyId(14, 301688363970047963L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5061719627146972716L).flags(5);
        entityBuilder.property("classification", 9).id(2, 4248170729754555161L);
        entityBuilder.property("createTime", 9).id(3, 8117855119452582425L);
        entityBuilder.property("domain", 9).id(4, 8630414391322564861L);
        entityBuilder.property("identification", 9).id(5, 887206419199444016L);
        entityBuilder.property("length", 5).id(6, 1519486925513978280L).flags(4);
        entityBuilder.property("name", 9).id(7, 93724607861876804L);
        entityBuilder.property("subDomain", 9).id(8, 5595980349475933473L);
        entityBuilder.property("value", 9).id(9, 4509433996836401403L);
        entityBuilder.property("type", 5).id(10, 2736666658387807164L).flags(4);
        entityBuilder.property("description", 9).id(11, 3202378505042381954L);
        entityBuilder.property("auto_push", 1).id(12, 505727125402481345L).flags(4);
        entityBuilder.property("auto_save", 1).id(13, 7626185210160860304L).flags(4);
        // deviceId points at the DeviceBean entity under the name "device". It carries index pair
        // 1, the same pair recorded by lastIndexId.
        entityBuilder.property("deviceId", "DeviceBean", "device", 11).id(14, 301688363970047963L).flags(1548).indexId(1, 4265465580755851685L);
        entityBuilder.entityDone();

        // DevicePropertyBean
        entityBuilder = modelBuilder.entity("DevicePropertyBean");
        // These are the same field names as DeviceProperty without deviceId, so the highest id is
        // 13. Every property keeps its own uid, separate from DeviceProperty's.
        entityBuilder.id(3, 4489288832919699745L).lastPropertyId(13, 971066756965366688L);
        entityBuilder.property("id", 6).id(1, 3287800962765878862L).flags(5);
        entityBuilder.property("classification", 9).id(2, 7143801170271078218L);
        entityBuilder.property("createTime", 9).id(3, 5645447119767182784L);
        entityBuilder.property("domain", 9).id(4, 6111760607700435142L);
        entityBuilder.property("identification", 9).id(5, 7573612728729730091L);
        entityBuilder.property("length", 5).id(6, 7113338675800762598L).flags(4);
        entityBuilder.property("name", 9).id(7, 4849485931048650045L);
        entityBuilder.property("subDomain", 9).id(8, 4146905415679973549L);
        entityBuilder.property("value", 9).id(9, 6836988541244062737L);
        entityBuilder.property("type", 5).id(10, 1474446896981094975L).flags(4);
        entityBuilder.property("description", 9).id(11, 3137767821571731906L);
        entityBuilder.property("auto_push", 1).id(12, 8187140128935701764L).flags(4);
        entityBuilder.property("auto_save", 1).id(13, 971066756965366688L).flags(4);
        entityBuilder.entityDone();

        // ProductBean
        entityBuilder = modelBuilder.entity("ProductBean");
        // id is property 10 here, not the first. The last-property pair matches variety (29).
        entityBuilder.id(4, 5100216492129906992L).lastPropertyId(29, 5921219721499590307L);
        entityBuilder.property("name", 9).id(1, 8715074574560000092L);
        entityBuilder.property("domain", 9).id(2, 4914928212171526847L);
        entityBuilder.property("domain_name", 9).id(3, 7957295157275845718L);
        entityBuilder.property("sub_domain", 9).id(4, 2421505218834771947L);
        entityBuilder.property("sub_domain_name", 9).id(5, 4751945935040230263L);
        entityBuilder.property("description", 9).id(6, 3205358468382081395L);
        entityBuilder.property("createTime", 9).id(7, 5077859329104190410L);
        entityBuilder.property("productImageUrl", 9).id(8, 6983054003743895531L);
        entityBuilder.property("type", 9).id(9, 4317228363943482979L);
        entityBuilder.property("id", 6).id(10, 8087260124919841885L).flags(5);
        entityBuilder.property("deviceMode", 5).id(11, 5247650611203343414L).flags(4);
        entityBuilder.property("brand", 5).id(12, 4591038291685716876L).flags(4);
        entityBuilder.property("category", 5).id(13, 1671007166813516010L).flags(4);
        entityBuilder.property("communication", 9).id(14, 5326687867048382840L);
        entityBuilder.property("departmentId", 5).id(15, 702458864019372158L).flags(4);
        entityBuilder.property("deviceReportUrl", 9).id(16, 4295948563063274830L);
        entityBuilder.property("featurecode", 9).id(17, 1994468414731532481L);
        entityBuilder.property("licenseMode", 5).id(18, 7088589882187641470L).flags(4);
        entityBuilder.property("manufacture", 9).id(19, 5364722457747356072L);
        entityBuilder.property("maxDeviceNum", 5).id(20, 1710196933719381738L).flags(4);
        entityBuilder.property("model", 9).id(21, 214826771464448545L);
        entityBuilder.property("os", 9).id(22, 6002234998911879924L);
        entityBuilder.property("protocol", 9).id(23, 4783284725788546789L);
        entityBuilder.property("secType", 9).id(24, 6775312524513516496L);
        entityBuilder.property("taskMode", 5).id(25, 7409245009129114246L).flags(4);
        entityBuilder.property("taskUpdatePolicy", 5).id(26, 9139787432118842790L).flags(4);
        entityBuilder.property("thirdCloud", 9).id(27, 5126659761990730573L);
        entityBuilder.property("transportProtocol", 9).id(28, 7957539490671847642L);
        entityBuilder.property("variety", 5).id(29, 5921219721499590307L).flags(4);
        entityBuilder.entityDone();

        // MsgBean
        entityBuilder = modelBuilder.entity("MsgBean");
        // MsgBean is entity 5, the highest entity id, which is why lastEntityId repeats this pair.
        entityBuilder.id(5, 6841188879671737361L).lastPropertyId(13, 8403997400271717692L);
        entityBuilder.property("id", 6).id(1, 7354254871039785069L).flags(5);
        entityBuilder.property("msgId", 9).id(2, 970993912449326418L);
        entityBuilder.property("readStatus", 9).id(3, 8554672228688995548L);
        entityBuilder.property("formatId", 9).id(4, 1969101710788280763L);
        entityBuilder.property("msgType", 9).id(5, 474898444899915212L);
        entityBuilder.property("content", 9).id(6, 1267767043822098936L);
        entityBuilder.property("expireTime", 9).id(7, 4443772947365393073L);
        entityBuilder.property("startTime", 9).id(8, 1028319863651535067L);
        entityBuilder.property("customerMsgId", 9).id(9, 819511438830135375L);
        entityBuilder.property("msgLevel", 9).id(10, 7739092425484673641L);
        entityBuilder.property("msgOwnerType", 9).id(11, 6520071928247279098L);
        entityBuilder.property("msgOwnerId", 9).id(12, 1705761245496461422L);
        entityBuilder.property("msgTypeCode", 9).id(13, 8403997400271717692L);
        entityBuilder.entityDone();

        // Serializes every entity closed with entityDone() into the byte form that builder()
        // passes to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
